/*
 * Contract for a web page screen covering news collection, app and training-menu tickets for a
 * target URL, and sharing. Each Presenter method mirrors a Model method by name and parameters but
 * returns Unit. The Model yields Observables of HttpResult, and the View gets one success callback
 * per request.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.contract

import cn.zalsafen.alrinor.alrinor_manager.base.IModel
import cn.zalsafen.alrinor.alrinor_manager.base.IPresenter
import cn.zalsafen.alrinor.alrinor_manager.base.IView
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.TrainMenuTicketBean

import io.reactivex.Observable

interface WebViewContract {

    interface View : IView {

        /**
         * Takes no argument; the matching Model call yields HttpResult<Any>, so there is no typed
         * payload to hand over.
         */
        fun requestCollectNewsSuccess()

        /**
         * targetUrl comes back with the ticket, so the View can act on the URL for this response
         * without keeping its own copy; requestTrainMenuTicketSuccess follows the same pattern.
         */
        fun requestAppTicketSuccess(targetUrl: String, appTicketBean: AppTicketBean?)

        fun checkNewsCollectSuccess(checkNewsCollectBean: CheckNewsCollectBean?)
        fun requestTrainMenuTicketSuccess(targetUrl: String, trainMenuTicketBean: TrainMenuTicketBean?)

        /**
         * Unlike the other callbacks here, the bean parameter is non-null.
         */
        fun requestShareSuccess(bean: CommonBean)

    }

    interface Model : IModel {

        fun requestShare(userId: String, informationId: String): Observable<HttpResult<CommonBean>>

        /**
         * add is passed as a String, not a Boolean, and is forwarded with userId and infoId.
         */
        fun requestCollectNews(
            userId: String,
            infoId: String,
            add: String
        ): Observable<HttpResult<Any>>

        fun requestAppTicket(
            userId: String, productId: String, targetUrl: String
        ): Observable<HttpResult<AppTicketBean>>

        fun checkNewsCollect(
            userId: String, infoId: String
        ): Observable<HttpResult<CheckNewsCollectBean>>

        fun requestTrainMenuTicket(targetUrl: String): Observable<HttpResult<TrainMenuTicketBean>>

    }

    interface Presenter : IPresenter<View> {

        fun checkNewsCollect(userId: String, infoId: String)

        fun requestCollectNews(userId: String, infoId: String, add: String)

        fun requestAppTicket(userId: String, productId: String, targetUrl: String)

        fun requestTrainMenuTicket(targetUrl: String)

        fun requestShare(userId: String, informationId: String)

    }

}
