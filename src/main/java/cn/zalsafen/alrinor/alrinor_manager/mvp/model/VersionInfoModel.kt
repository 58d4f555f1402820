/*
 * Asks the server about app versions by sending the current sourceVersion in a JSON body through
 * AMRetrofitManager.apiService.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.VersionInfoContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class VersionInfoModel : BaseModel(), VersionInfoContract.Model {

    override fun requestCheckVersion(sourceVersion: String): Observable<HttpResult<CheckVersionBean>> {
        val map = map
        // type and appPlatform are fixed strings on every call, and only sourceVersion comes from
        // the caller. For example, "1.2.0" gives type "2", appPlatform "1" and sourceVersion
        // "1.2.0".
        map["type"] = "2"
        map["appPlatform"] = "1"
        map["sourceVersion"] = sourceVersion
        return AMRetrofitManager.apiService.requestCheckVersion(toJsonBody(map))
    }

}
