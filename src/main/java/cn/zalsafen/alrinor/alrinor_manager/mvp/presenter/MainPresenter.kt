/*
 * Backs the main screen with two independent calls, a version check and a user-info lookup.
 * MainModel builds each call, the shared request helper runs it, and each result goes to its own
 * success callback on the view.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MainContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.MainModel

import unnamed.request

class MainPresenter : BasePresenter<MainContract.Model, MainContract.View>()
    , MainContract.Presenter {

    override fun createModel(): MainContract.Model? {
        return MainModel()
    }

    override fun requestCheckVersion(sourceVersion: String) {
        mModel?.requestCheckVersion(sourceVersion)?.request(mModel, mView) {
            mView?.requestCheckVersionSuccess(it.data)
        }
    }

    override fun requestUserInfo(userId: String) {
        mModel?.requestUserInfo(userId)?.request(mModel, mView) {
            // A null mView drops the result silently after the request returns.
            mView?.requestUserInfoSuccess(it.data)
        }
    }
}
