/*
 * Login contract for the account-selection screen, built as three nested interfaces. The Model
 * returns Observables of HttpResult wrappers, and the Presenter exposes the same two calls but
 * returns Unit. Because the Presenter returns nothing, the screen gets results only through the
 * View's success callbacks.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AccountDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.LoginBean

import io.reactivex.Observable

interface SelectAccountContract {

    interface View : IView {

        /**
         * Takes AccountDetailBean, not the LoginBean that Model.requestLogin emits, so some
         * conversion has to happen between them; null is allowed.
         */
        fun requestLoginSuccess(accountDetailBean: AccountDetailBean?)

        fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?)

    }

    interface Model : IModel {

        fun requestLogin(
            companyCode: String?, loginName: String?
        ): Observable<HttpResult<LoginBean>>

        /**
         * mobile is a required String while uuid may be null; the Presenter and the View use the
         * same split.
         */
        fun requestCheckLogin(
            mobile: String, uuid: String?
        ): Observable<HttpResult<CheckLoginBean>>

    }

    interface Presenter : IPresenter<View> {

        fun requestLogin(companyCode: String?, loginName: String?)

        fun requestCheckLogin(mobile: String, uuid: String?)

    }

}
