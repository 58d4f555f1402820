/*
 * Fetches a user's growth data through GrowthModel and hands the response's data field to the
 * view's success callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.GrowthContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.GrowthModel

import unnamed.request

class GrowthPresenter : BasePresenter<GrowthContract.Model, GrowthContract.View>()
    , GrowthContract.Presenter {

    override fun createModel(): GrowthContract.Model? {
        return GrowthModel()
    }

    override fun requestGrowthData(userId: String, loginToken: String) {
        // If mModel is null the safe call skips the request and no callback runs; this call passes
        // true as request's third argument.
        mModel?.requestGrowthData(userId, loginToken)?.request(mModel, mView, true) {
            mView?.requestGrowthDataSuccess(it.data)
        }
    }

}
