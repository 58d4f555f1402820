/*
 * Fetches two kinds of message detail by msgId and posts an operation on a message. Each method
 * fills a getMap map, converts it with toJsonBody and returns the Observable from
 * AMRetrofitManager's API service. The detail calls send only msgId, and the operate call sends
 * six fields, all of them non-null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MappingMessageDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageDetailBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:消息详情-甲方- Model 层
 */
class MessageCompanyDetailModel : BaseModel(), MessageCompanyDetailContract.Model {
    override fun requestMessageDetail(msgId: String): Observable<HttpResult<MessageDetailBean>> {
        val map: HashMap<String?, String> = this.getMap()
        map["msgId"] = msgId
        return AMRetrofitManager.getApiService().requestMessageDetail(map.toJsonBody())
    }

    /**
     * Sends the same msgId-only body as requestMessageDetail, but to a different service method
     * that yields MappingMessageDetailBean.
     */
    override fun requestMappingMessageDetail(msgId: String): Observable<HttpResult<MappingMessageDetailBean>> {
        val map: HashMap<String?, String> = this.getMap()
        map["msgId"] = msgId
        return AMRetrofitManager.getApiService().requestMappingMessageDetail(map.toJsonBody())
    }

    override fun requestOperateMessage(
        userId: String,
        type: String,
        operate: String,
        msgId: String,
        operateType: String,
        reason: String
    ): Observable<HttpResult<CommonBean>> {
        // Every value is a non-null String and is put unconditionally, so callers must pass a
        // string for reason even when they have none to give.
        val map: HashMap<String?, String> = this.getMap()
        map["type"] = type
        map["userId"] = userId
        map["operate"] = operate
        map["msgId"] = msgId
        map["operateType"] = operateType
        map["reason"] = reason
        return AMRetrofitManager.getApiService().requestOperateMessage(map.toJsonBody())
    }

}
