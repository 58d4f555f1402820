/*
 * Builds two requests, a trial application and a verification-code request. Each method starts
 * from a map returned by getMap, puts its arguments under fixed keys, serialises the map with
 * toJsonBody and returns the Observable from the shared AMRetrofitManager API service. The two
 * methods share no state, and neither passes its result to the other.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ApplyTrialContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:申请试用 Model 层
 */
class ApplyTrialModel: BaseModel(), ApplyTrialContract.Model {
    override fun requestApplyTrial(
        name: String,
        mobile: String,
        checkCode: String?,
        timeStr: String?,
        companyName: String?,
        contactTime: String
    ): Observable<HttpResult<CommonBean>> {
        // The value type is nullable, so the optional checkCode, timeStr and companyName are put
        // even when null; toJsonBody decides how a null value is written.
        val map:HashMap<String?,String?> = this.getMap()
        map["userName"] = name
        map["mobile"] = mobile
        map["checkCode"] = checkCode
        map["timeStr"] = timeStr
        map["companyName"] = companyName
        map["contactTime"] = contactTime
        return AMRetrofitManager.getApiService().requestApplyTrial(map.toJsonBody())
    }

    /**
     * Sends the same mobile and useType body as LoginModel.requestVerifyCode; useType is passed
     * through unchanged.
     */
    override fun requestVerifyCode(
        mobile: String?,
        useType: String
    ): Observable<HttpResult<VerifyCodeBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["mobile"] = mobile
        map["useType"] = useType
        return AMRetrofitManager.getApiService().requestVerifyCode(map.toJsonBody())
    }

}
