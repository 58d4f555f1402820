/*
 * Loads one page of a user's collection list through CollectModel and passes it.data to
 * requestCollectListSuccess.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CollectContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.CollectModel

import unnamed.request

class CollectPresenter : BasePresenter<CollectContract.Model, CollectContract.View>(), CollectContract.Presenter {
    override fun createModel(): CollectContract.Model? = CollectModel()

    override fun requestCollectList(userId: String, pageIndex: Int,showLoading: Boolean) {
        // showLoading goes to request, not to the model, so it never changes the query that is
        // sent.
        mModel?.requestCollectList(userId, pageIndex)
                ?.request(mModel, mView,showLoading) {
                    mView?.requestCollectListSuccess(it.data)
                }
    }
}
