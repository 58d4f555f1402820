/*
 * Posts two product requests through AMRetrofitManager.apiService: an apply-trial request carrying
 * product, user and contact time, and a product state query. Each builds its JSON body from the
 * imported map with toJsonBody.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionDetailContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductInfoStateBean
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class SolutionDetailModel : BaseModel(), SolutionDetailContract.Model {

    override fun requestApplyTrial(productId: String, userId: String, contactTime: String): Observable<HttpResult<CommonBean>> {
        val map = map
        map["productId"] = productId
        map["userId"] = userId
        // contactTime is passed on as the caller's string; its format is not checked here.
        map["contactTime"] = contactTime
        return AMRetrofitManager.apiService.requestApplyTrial(toJsonBody(map))
    }

    override fun getProductInfoState(userId: String, productId: String, productType: String): Observable<HttpResult<ProductInfoStateBean>> {
        val map = map
        map["userId"] = userId
        // The productId argument is sent under the key productInfoId, so the parameter name
        // differs from the key in the body.
        map["productInfoId"] = productId
        map["productType"] = productType
        return AMRetrofitManager.apiService.getProductInfoState(toJsonBody(map))
    }

}
