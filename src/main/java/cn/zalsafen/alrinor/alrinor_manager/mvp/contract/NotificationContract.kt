/*
 * Exchanges a ticket for an app token, and requests an app ticket for a user, product and target
 * URL. Model calls return Observables of HttpResult.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable

interface NotificationContract {

    interface View : IView {
        /**
         * The Model's token request yields a list of strings, but the View receives a single url,
         * so one url has to be derived from that list before this is called.
         */
        fun requestAppTokenSuccess(url: String)
        fun requestAppTicketSuccess(targetUrl: String,appTicketBean: AppTicketBean?)
    }

    interface Presenter : IPresenter<View> {
        fun requestAppToken(ticket: String)

        fun requestAppTicket(userId: String, productId: String,targetUrl: String)
    }

    interface Model : IModel {
        fun requestAppToken(ticket: String): Observable<HttpResult<List<String>>>

        fun requestAppTicket(userId: String, productId: String,targetUrl: String): Observable<HttpResult<AppTicketBean>>
    }
}
