/*
 * Fetches a user's profile. A getMap() map plus userId becomes a JSON body for requestUserInfo,
 * and the service's Observable is returned as is.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MeContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * Same body as MainModel.requestUserInfo.
 */
class MeModel : BaseModel(), MeContract.Model {
    override fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        // userId is the only field this request adds to the base map.
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserInfo(map.toJsonBody())
    }
}
