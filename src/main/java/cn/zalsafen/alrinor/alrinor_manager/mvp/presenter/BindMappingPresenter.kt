/*
 * Sends a user-to-product login-name mapping through BindMappingModel and reports the returned
 * data to the view.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.BindMappingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.BindMappingModel

import unnamed.request

class BindMappingPresenter : BasePresenter<BindMappingContract.Model, BindMappingContract.View>(), BindMappingContract.Presenter {
    override fun createModel(): BindMappingContract.Model? = BindMappingModel()

    override fun saveUserMapping(userId: String, productId: String, mappingLoginName: String) {
        mModel?.saveUserMapping(userId, productId, mappingLoginName)
                ?.request(mModel, mView) {
                    // The view method has the same name as the presenter method but receives only
                    // it.data, not the arguments. A null mView drops the result.
                    mView?.saveUserMapping(it.data)
                }
    }
}
