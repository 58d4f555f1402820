/*
 * Serves the web page screen with five calls: sharing an information item, a favourite call with
 * an add flag, getting an app ticket for a target URL, checking whether an item is a favourite,
 * and getting a ticket for a train menu URL. Each builds a getMap() map with its own keys,
 * converts it to a JSON body and returns the matching service Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WebViewContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AppTicketBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.TrainMenuTicketBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:网页 Model 层. Same keys as NewsOperationModel and NotificationModel.
 */
class WebViewModel : BaseModel(), WebViewContract.Model {
    override fun requestShare(userId: String, informationId: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["informationId"] = informationId
        // The same item is keyed informationId here, but infoId in the two favourite calls.
        return AMRetrofitManager.getApiService().requestShare(map.toJsonBody())
    }

    /**
     * add is passed as a string and sent as is. The result type is HttpResult<Any>, so no typed
     * payload is read here.
     */
    override fun requestCollectNews(userId: String, infoId: String, add: String): Observable<HttpResult<Any>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["infoId"] = infoId
        map["add"] = add
        return AMRetrofitManager.getApiService().requestCollectNews(map.toJsonBody())
    }

    override fun requestAppTicket(userId: String, productId: String, targetUrl: String): Observable<HttpResult<AppTicketBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["productId"] = productId
        map["targetUrl"] = targetUrl
        return AMRetrofitManager.getApiService().requestAppTicket(map.toJsonBody())
    }

    override fun checkNewsCollect(userId: String, infoId: String): Observable<HttpResult<CheckNewsCollectBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["infoId"] = infoId
        return AMRetrofitManager.getApiService().checkNewsCollect(map.toJsonBody())
    }

    override fun requestTrainMenuTicket(targetUrl: String): Observable<HttpResult<TrainMenuTicketBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        // This is the only call in this class without userId: the map holds just targetUrl on top
        // of getMap()'s entries.
        map["targetUrl"] = targetUrl
        return AMRetrofitManager.getApiService().requestTrainMenuTicket(map.toJsonBody())
    }
}
