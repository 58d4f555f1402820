/*
 * Requests the company message list through the same requestMessageList endpoint. It puts userId,
 * msgType and pageIndex into a getMap() map and returns the service's Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MessageCompanyFragmentContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:企业消息列表 Model 层. Same endpoint as MessageAppModel, without productCode.
 */
class MessageCompanyFragmentModel : BaseModel(), MessageCompanyFragmentContract.Model {
    override fun requestMessageList(userId: String, msgType: String, pageIndex: String): Observable<HttpResult<MessageBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["msgType"] = msgType
        // No productCode key is set, so the request carries only the base map's entries plus these
        // three fields.
        map["pageIndex"] = pageIndex
        return AMRetrofitManager.getApiService().requestMessageList(map.toJsonBody())
    }
}
