/*
 * Fetches the solution product list for a user and product type. Both values go into the imported
 * map, which toJsonBody converts before the call returns the AMRetrofitManager.apiService
 * Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SolutionContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class SolutionModel : BaseModel(), SolutionContract.Model {

    override fun requestSolutionProductList(userId: String, productType: String): Observable<HttpResult<SolutionProductBean>> {
        val map = map
        // Both values are non-null strings, but their content is not checked, so an empty string
        // is sent unchanged.
        map["userId"] = userId
        map["productType"] = productType
        return AMRetrofitManager.apiService.requestSolutionProductList(toJsonBody(map))
    }

}
