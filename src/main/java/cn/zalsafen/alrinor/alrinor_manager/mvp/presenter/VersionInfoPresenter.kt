/*
 * Checks for an app update by sending the current version through VersionInfoModel and passing the
 * response data to the view's success callback.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.VersionInfoContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.VersionInfoModel
import unnamed.request

/**
 * 版本更新检测
 */
class VersionInfoPresenter : BasePresenter<VersionInfoContract.Model, VersionInfoContract.View>(),
    VersionInfoContract.Presenter {


    override fun createModel(): VersionInfoContract.Model? {
        return VersionInfoModel()
    }

    override fun requestCheckVersion(sourceVersion: String) {
        // Nothing is requested when mModel is null, and the result is dropped when mView is null.
        mModel?.requestCheckVersion(sourceVersion=sourceVersion)?.request(mModel, mView){
            mView?.requestCheckVersionSuccess(it.data)
        }
    }

}
