/*
 * Builds the splash-ad request body from a map carrying the user id and passes it to the shared
 * API service. It returns that observable and leaves subscribing to the caller.
 */
package cn.alrinor.acewillmanager.mvp

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AdBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import io.reactivex.Observable
import unnamed.getMap
import unnamed.toJsonBody

class SplashModel  : BaseModel(), SplashContract.Model {


    override fun requestSplashAd(userId: String): Observable<HttpResult<AdBean>> {
        // userId is added to whatever getMap returns, and toJsonBody turns the whole map into the
        // request body.
        val map = getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestSplashAd(toJsonBody(map))
    }
}
