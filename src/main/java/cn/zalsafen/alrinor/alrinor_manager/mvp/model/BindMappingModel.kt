/*
 * Sends one request that links a user and a product to a mapping login name: the three values go
 * into a getMap map, which toJsonBody turns into the body for AMRetrofitManager's API service.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.BindMappingContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:保存用户映射 Model 层
 */
class BindMappingModel : BaseModel(), BindMappingContract.Model {
    override fun saveUserMapping(
        userId: String,
        productId: String,
        mappingLoginName: String
    ): Observable<HttpResult<CommonBean>> {
        // Keys and values are both non-null here, so all three arguments must be non-null strings
        // and every key is always present.
        val map: HashMap<String, String> = this.getMap()
        map["userId"] = userId
        map["productId"] = productId
        map["mappingLoginName"] = mappingLoginName
        return AMRetrofitManager.getApiService().saveUserMapping(map.toJsonBody())
    }

}
