/*
 * Runs the login screen's network calls. Each method asks LoginModel for a call, runs it through
 * the shared request helper with mModel and mView, and forwards the result to a matching view
 * callback. The presenter itself enforces no order among sending a code, checking it, checking the
 * login and logging in.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.presenter

import cn.zalsafen.alrinor.alrinor_manager.base.BasePresenter
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.LoginContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.LoginModel

import unnamed.request

class LoginPresenter : BasePresenter<LoginContract.Model, LoginContract.View>()
    , LoginContract.Presenter {

    override fun createModel(): LoginContract.Model? {
        return LoginModel()
    }

    override fun requestVerifyCode(mobile: String?, useType: String) {
        mModel?.requestVerifyCode(mobile, useType)?.request(mModel, mView) {
            mView?.requestVerifyCodeSuccess(it.data)
        }
    }


    override fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String) {
        mModel?.requestCheckVerifyCode(mobile, useType, timestr, checkCode)?.request(mModel, mView) {
            // Comparing with the literal first means a null data or status counts as failure
            // instead of throwing. Only the exact string SUCCESS passes; anything else sends
            // data's message, which may be null, to showError.
            if ("SUCCESS" == it.data?.status) {
                mView?.requestCheckVerifyCodeSuccess(it.data)
            } else {
                mView?.showError(it.data?.message)
            }
        }
    }

    override fun requestCheckLogin(mobile: String?, uuid: String?) {
        mModel?.requestCheckLogin(mobile, uuid)?.request(mModel, mView) {
            mView?.requestCheckLoginSuccess(it.data)
        }
    }

    override fun requestLogin(companyCode: String?, loginName: String?) {
        mModel?.requestLogin(companyCode, loginName)?.request(mModel, mView) {
            // Only accountDetail is forwarded, so a null data gives the view null.
            mView?.requestLoginSuccess(it.data?.accountDetail)
        }
    }

}
