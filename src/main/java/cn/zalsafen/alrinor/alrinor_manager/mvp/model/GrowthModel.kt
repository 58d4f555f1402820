/*
 * Builds the growth camp request from getMap() plus userId and loginToken, turns the map into a
 * JSON body and returns the service's Observable unchanged.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.GrowthContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.GrowthBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:成长营 Model 层
 */
class GrowthModel : BaseModel(), GrowthContract.Model {
    override fun requestGrowthData(userId: String, loginToken: String): Observable<HttpResult<GrowthBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        map["loginToken"] = loginToken
        // The keys set here are added on top of whatever getMap() starts with. A key of the same
        // name coming from getMap() would be overwritten, as HashMap keeps one value per key.
        return AMRetrofitManager.getApiService().requestGrowthData(map.toJsonBody())
    }
}
