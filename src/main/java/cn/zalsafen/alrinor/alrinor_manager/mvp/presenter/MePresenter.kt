/*
 * Loads a user's profile for the Me screen. MeModel builds the call, the shared request helper
 * runs it with mModel and mView, and the response's data goes to the view's success callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MeContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MeModel

import unnamed.request

class MePresenter : BasePresenter<MeContract.Model, MeContract.View>()
    , MeContract.Presenter {

    override fun createModel(): MeContract.Model? {
        return MeModel()
    }

    override fun requestUserInfo(userId: String) {
        mModel?.requestUserInfo(userId)?.request(mModel, mView) {
            mView?.requestUserInfoSuccess(it.data)
        }
    }
}
