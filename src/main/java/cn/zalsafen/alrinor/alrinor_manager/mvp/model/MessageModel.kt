/*
 * Provides the message centre's two calls: the unread count via requestMessageNum, and marking a
 * product's messages read via requestReadMsg. Both start from getMap(), add their fields and send
 * the map as a JSON body.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:消息中心 Model 层
 */
class MessageModel : BaseModel(), MessageContract.Model {
    override fun requestMessageCount(userId: String): Observable<HttpResult<MessageNumBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        // The contract names this requestMessageCount, but the service method it calls is
        // requestMessageNum.
        return AMRetrofitManager.getApiService().requestMessageNum(map.toJsonBody())
    }

    override fun requestReadMsg(userId: String, productCode: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["productCode"] = productCode
        return AMRetrofitManager.getApiService().requestReadMsg(map.toJsonBody())
    }
}
