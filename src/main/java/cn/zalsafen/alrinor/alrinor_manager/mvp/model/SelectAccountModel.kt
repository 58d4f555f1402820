/*
 * Sends two account requests through AMRetrofitManager.apiService: a login check keyed by mobile
 * and uuid, and a login keyed by companyCode and loginName. Each body is built in the imported map
 * and converted by toJsonBody.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.SelectAccountContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.LoginBean
import io.reactivex.Observable
import unnamed.map
import unnamed.toJsonBody

class SelectAccountModel : BaseModel(), SelectAccountContract.Model {

    override fun requestCheckLogin(mobile: String, uuid: String?): Observable<HttpResult<CheckLoginBean>> {
        val map = map
        map["mobile"] = mobile
        // uuid may be null and is stored as null rather than left out, so toJsonBody decides how
        // the missing value is written.
        map["uuid"] = uuid
        return AMRetrofitManager.apiService.requestCheckLogin(toJsonBody(map))
    }

    override fun requestLogin(companyCode: String?, loginName: String?): Observable<HttpResult<LoginBean>> {
        val map = map
        // Both login arguments are nullable and go into the map unchecked, the same way uuid does
        // above.
        map["companyCode"] = companyCode
        map["loginName"] = loginName
        return AMRetrofitManager.apiService.requestLogin(toJsonBody(map))
    }

}
