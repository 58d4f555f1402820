/*
 * Builds two requests for one app's messages from a getMap() map. The first is a paged list
 * filtered by message type and productCode. The second marks that productCode's messages read.
 * Each returns the API service's Observable without transforming it.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageAppContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:应用消息列表 Model 层
 */
class MessageAppModel : BaseModel(), MessageAppContract.Model {
    override fun requestMessageList(userId: String, msgType: String, pageIndex: String, productCode: String): Observable<HttpResult<MessageBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["msgType"] = msgType
        // pageIndex arrives already as a string and is sent unchanged, whereas CollectModel
        // converts an Int.
        map["pageIndex"] = pageIndex
        map["productCode"] = productCode
        return AMRetrofitManager.getApiService().requestMessageList(map.toJsonBody())
    }

    /**
     * Uses the same map keys and endpoint as MessageModel.requestReadMsg.
     */
    override fun requestReadMsg(userId: String, productCode: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["productCode"] = productCode
        return AMRetrofitManager.getApiService().requestReadMsg(map.toJsonBody())
    }
}
