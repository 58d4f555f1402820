/*
 * Wraps three news endpoints: checking whether an item is collected, sending a collect request
 * with an add flag, and recording a share. Each method puts its string arguments into the imported
 * map, turns it into a JSON body with toJsonBody, and returns the Observable from
 * AMRetrofitManager.apiService.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.NewsOperationContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckNewsCollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class NewsOperationModel : BaseModel(), NewsOperationContract.Model {

    override fun checkNewsCollect(userId: String, infoId: String): Observable<HttpResult<CheckNewsCollectBean>> {
        // Every method here starts from the imported map and fills keys by name. The key strings
        // must match what the endpoint expects, because nothing here checks them.
        val map = map
        map["userId"] = userId
        map["infoId"] = infoId
        return AMRetrofitManager.apiService.checkNewsCollect(toJsonBody(map))
    }

    override fun requestCollectNews(userId: String, infoId: String, add: String): Observable<HttpResult<Any>> {
        val map = map
        map["userId"] = userId
        map["infoId"] = infoId
        // add is sent as the exact string given; no conversion or check happens here.
        map["add"] = add
        return AMRetrofitManager.apiService.requestCollectNews(toJsonBody(map))
    }

    override fun requestShare(userId: String, informationId: String): Observable<HttpResult<CommonBean>> {
        val map = map
        map["userId"] = userId
        // The share call names the item informationId, unlike the infoId key used by the two
        // collect calls.
        map["informationId"] = informationId
        return AMRetrofitManager.apiService.requestShare(toJsonBody(map))
    }

}
