/*
 * Sends trial applications and product state lookups through SolutionDetailModel and passes each
 * response's data to the view; when mModel is null, the safe calls skip the request entirely.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SolutionDetailModel

import unnamed.request

class SolutionDetailPresenter : BasePresenter<SolutionDetailContract.Model, SolutionDetailContract.View>() ,
    SolutionDetailContract.Presenter {

    override fun createModel(): SolutionDetailContract.Model? {
        return SolutionDetailModel()
    }

    override fun requestApplyTrial(productId: String, userId: String, contactTime: String) {
        mModel?.requestApplyTrial(productId, userId, contactTime)?.request(mModel, mView) {
            mView?.requestApplyTrialSuccess(it.data)
        }
    }

    override fun getProductInfoState(userId: String, productId: String, productType: String) {
        // Unlike requestApplyTrial, this call passes isShowError = false to request; the argument
        // order here is userId, productId, productType, while requestApplyTrial takes productId
        // first.
        mModel?.getProductInfoState(userId, productId, productType)?.request(mModel, mView, isShowError = false){
            mView?.getProductInfoState(it.data)
        }
    }
}
