/*
 * Looks up super admin data for a user by sending userId in a JSON body built from the imported
 * map.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SuperAdminContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SuperAdminBean
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class SuperAdminModel : BaseModel(), SuperAdminContract.Model {

    override fun requestSuperAdmin(userId: String): Observable<HttpResult<SuperAdminBean>> {
        val map = map
        map["userId"] = userId
        // Although the method is named requestSuperAdmin, it calls the getMerchantAdmin endpoint,
        // whose result is typed as SuperAdminBean.
        return AMRetrofitManager.apiService.getMerchantAdmin(toJsonBody(map))
    }

}
