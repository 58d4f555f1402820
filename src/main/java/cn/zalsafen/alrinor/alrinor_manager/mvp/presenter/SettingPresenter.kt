/*
 * Wires each settings request to SettingModel and reports the result back to the view. Every
 * method asks mModel for a request object and hands it, with mModel and mView, to the imported
 * request or requestUpload extension. That extension's lambda then passes the response to a
 * matching view method.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SettingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SettingModel
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean

import unnamed.request
import unnamed.requestUpload

class SettingPresenter : BasePresenter<SettingContract.Model, SettingContract.View>(),
        SettingContract.Presenter {
    /**
     * Returns a new SettingModel on each call.
     */
    override fun createModel(): SettingContract.Model? {
        return SettingModel()
    }

    override fun requestUserInfo(userId: String) {
        mModel?.requestUserInfo(userId)?.request(mModel, mView) {
            mView?.requestUserInfoSuccess(it.data)
        }
    }

    /**
     * Only userId and userInfoBean reach the model; isSendEvent, isShowToast and preTips are
     * passed unchanged to the view callback.
     */
    override fun requestUpdateUserInfo(userId: String, userInfoBean: UserInfoBean?, isSendEvent: Boolean, isShowToast: Boolean, preTips: String?) {
        mModel?.requestUpdateUserInfo(userId, userInfoBean)?.request(mModel, mView) {
            mView?.requestUpdateUserInfoSuccess(it.data, isSendEvent, isShowToast, preTips)
        }
    }

    override fun requestUpload(path: String) {
        mModel?.requestUpload(path)?.requestUpload(mModel, mView) {
            mView?.requestUploadSuccess(it!!)
        }
    }

    override fun requestCheckLogin(mobile: String, uuid: String?) {
        mModel?.requestCheckLogin(mobile, uuid)?.request(mModel, mView) {
            mView?.requestCheckLoginSuccess(it.data)
        }
    }
}
