/*
 * Builds a version check and a user info request. Each fills a getMap map, converts it with
 * toJsonBody and returns the Observable from AMRetrofitManager's API service.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.MainContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:主页 Model 层
 */
class MainModel : BaseModel(), MainContract.Model {
    override fun requestCheckVersion(sourceVersion: String): Observable<HttpResult<CheckVersionBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        // type and appPlatform are the fixed literals "2" and "1" on every call; only
        // sourceVersion varies between calls.
        map["type"] = "2"
        map["appPlatform"] = "1"
        map["sourceVersion"] = sourceVersion// 当前APP版本
        return AMRetrofitManager.getApiService().requestCheckVersion(map.toJsonBody())
    }

    /**
     * Sends the same userId-only body as DataModel.requestUserInfo.
     */
    override fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserInfo(map.toJsonBody())
    }
}
