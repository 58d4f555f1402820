/*
 * Declares the login screen's requests: logging in with a company code and login name, sending a
 * verification code, checking login by mobile and uuid, and checking an entered code. Presenter
 * methods return nothing. Their Model counterparts return Observables of HttpResult, and results
 * reach the View callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AccountDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.LoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import io.reactivex.Observable

interface LoginContract {

    interface View : IView {
        /**
         * The Model's login request yields a LoginBean, but this callback takes an
         * AccountDetailBean, so the result has to be converted between the two before it reaches
         * the View.
         */
        fun requestLoginSuccess(accountDetailBean: AccountDetailBean?)

        fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?)

        fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)

        /**
         * Has an empty default body, so Views that never check codes need not override it.
         */
        fun requestCheckVerifyCodeSuccess(commonBean: CommonBean?) {}

    }

    interface Model : IModel {
        fun requestLogin(companyCode: String?, loginName: String?): Observable<HttpResult<LoginBean>>

        fun requestVerifyCode(mobile: String?, useType: String): Observable<HttpResult<VerifyCodeBean>>

        fun requestCheckLogin(mobile: String?, uuid: String?): Observable<HttpResult<CheckLoginBean>>

        fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String): Observable<HttpResult<CommonBean>>
    }

    interface Presenter : IPresenter<View> {
        fun requestLogin(companyCode: String?, loginName: String?)

        fun requestVerifyCode(mobile: String?, useType: String)

        fun requestCheckLogin(mobile: String?, uuid: String?)

        fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String)
    }
}
