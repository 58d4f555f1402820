/*
 * Builds the three requests for changing a mobile number: sending a code for a number and use
 * type, checking that code, and binding the number to a user. Each starts from getMap(), adds its
 * fields and returns the API service's Observable for the matching endpoint.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ModifyMobileContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:修改手机号 Model 层. Code keys as in LoginModel (timestr).
 */
class ModifyMobileModel : BaseModel(), ModifyMobileContract.Model {
    override fun requestVerifyCode(mobile: String?, useType: String): Observable<HttpResult<VerifyCodeBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        // mobile may be null. Because the map's value type is String?, a null is stored as such
        // and left to toJsonBody.
        map["mobile"] = mobile
        map["useType"] = useType
        return AMRetrofitManager.getApiService().requestVerifyCode(map.toJsonBody())
    }

    override fun requestCheckVerifyCode(mobile: String?, useType: String, timestr: String?, checkCode: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["mobile"] = mobile
        map["useType"] = useType
        // timestr and checkCode are sent next to mobile and useType. The bind call below sends the
        // same timestr and checkCode keys.
        map["timestr"] = timestr
        map["checkCode"] = checkCode
        return AMRetrofitManager.getApiService().requestCheckVerifyCode(map.toJsonBody())
    }

    override fun requestModifyMobile(userId: String, mobile: String?, timestr: String?, checkCode: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        // The bind call sends userId instead of useType. mobile, timestr and checkCode use the
        // same keys as the check call.
        map["userId"] = userId
        map["mobile"] = mobile
        map["timestr"] = timestr
        map["checkCode"] = checkCode
        return AMRetrofitManager.getApiService().requestModifyMobile(map.toJsonBody())
    }
}
