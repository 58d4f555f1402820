/*
 * Checks a mobile number with device information, and logs in with a company code and login name.
 * Each call goes through mModel and the request helper, and each success is reported to mView.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SelectAccountContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.SelectAccountModel

import unnamed.request

class SelectAccountPresenter : BasePresenter<SelectAccountContract.Model, SelectAccountContract.View>(), SelectAccountContract.Presenter {

    override fun createModel(): SelectAccountContract.Model? {
        return SelectAccountModel()
    }
    /**
     * 将手机号和设备信息提交至服务端进行校验
     */
    override fun requestCheckLogin(mobile: String, uuid: String?) {
        // uuid may be null and is passed to the model unchanged.
        mModel?.requestCheckLogin(mobile, uuid)
                ?.request(mModel, mView, onSuccess = {
                    mView?.requestCheckLoginSuccess(it.data)
                })
    }

    /**
     * Only the accountDetail of the response reaches the view; it is null when the data is null.
     */
    override fun requestLogin(companyCode: String?, loginName: String?) {
        mModel?.requestLogin(companyCode, loginName)
                ?.request(mModel, mView, onSuccess = {
                    mView?.requestLoginSuccess(it.data?.accountDetail)
                })
    }
}
