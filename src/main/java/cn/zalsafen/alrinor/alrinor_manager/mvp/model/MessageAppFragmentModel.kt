/*
 * Requests the per-app message groups by putting userId into a getMap() map, converting it to a
 * JSON body and returning the Observable from requestAppMessageList.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:应用消息（按应用分组）Model 层
 */
class MessageAppFragmentModel : BaseModel(), MessageAppFragmentContract.Model {
    override fun requestAppList(userId: String): Observable<HttpResult<ProductMessageBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        // This calls requestAppMessageList, not requestMessageList, which serves the flat lists in
        // MessageAppModel.
        return AMRetrofitManager.getApiService().requestAppMessageList(map.toJsonBody())
    }
}
