/*
 * Builds the favourites request. It starts from getMap(), adds userId and pageIndex, converts the
 * map to a JSON body and returns the API service's Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.CollectContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CollectBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:我的收藏 Model 层
 */
class CollectModel : BaseModel(), CollectContract.Model {
    override fun requestCollectList(userId: String, pageIndex: Int): Observable<HttpResult<CollectBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        // The page number is sent as text, so page 2 becomes "2".
        map["pageIndex"] = pageIndex.toString()
        return AMRetrofitManager.getApiService().requestCollectList(map.toJsonBody())
    }
}
