/*
 * Gets an app ticket for a user, product and target URL through AMRetrofitManager with a JSON
 * body. It also gets a token list for a ticket through YDRetrofitManager, passing the ticket
 * string straight to that service with no map or JSON body.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.http.YDRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NotificationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class NotificationModel : BaseModel(), NotificationContract.Model {

    override fun requestAppTicket(userId: String, productId: String, targetUrl: String): Observable<HttpResult<AppTicketBean>> {
        val map = map
        map["userId"] = userId
        map["productId"] = productId
        map["targetUrl"] = targetUrl
        return AMRetrofitManager.apiService.requestAppTicket(toJsonBody(map))
    }

    /**
     * The result is an HttpResult wrapping a List<String>. No check is made here, so an empty
     * ticket is sent as it is.
     */
    override fun requestAppToken(ticket: String): Observable<HttpResult<List<String>>> {
        return YDRetrofitManager.apiService.requestAppToken(ticket)
    }

}
