/*
 * Builds four requests: a verification code, a check of a submitted code, a login check keyed by
 * mobile and uuid, and a login with a company code and login name. Each fills a getMap map,
 * converts it with toJsonBody and returns the Observable from AMRetrofitManager's API service. No
 * method reads another's result, so any order between them, and values carried from one to the
 * next such as timestr, are left to the caller.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.LoginContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.LoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:登录 Model 层
 */
class LoginModel : BaseModel(), LoginContract.Model {
    override fun requestVerifyCode(
        mobile: String?,
        useType: String
    ): Observable<HttpResult<VerifyCodeBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["mobile"] = mobile
        map["useType"] = useType
        return AMRetrofitManager.getApiService().requestVerifyCode(map.toJsonBody())
    }

    /**
     * Every argument is put as given, including a null mobile or timestr, so those keys are always
     * present.
     */
    override fun requestCheckVerifyCode(
        mobile: String?,
        useType: String,
        timestr: String?,
        checkCode: String
    ): Observable<HttpResult<CommonBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["mobile"] = mobile
        map["useType"] = useType
        // The key is spelled timestr here, while ApplyTrialModel sends timeStr; the server
        // receives exactly these spellings, so changing either one changes the request.
        map["timestr"] = timestr
        map["checkCode"] = checkCode
        return AMRetrofitManager.getApiService().requestCheckVerifyCode(map.toJsonBody())
    }

    override fun requestCheckLogin(
        mobile: String?,
        uuid: String?
    ): Observable<HttpResult<CheckLoginBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["mobile"] = mobile
        map["uuid"] = uuid
        return AMRetrofitManager.getApiService().requestCheckLogin(map.toJsonBody())
    }

    /**
     * Both parameters are nullable and put as they are, so a null companyCode or loginName still
     * creates its key.
     */
    override fun requestLogin(
        companyCode: String?,
        loginName: String?
    ): Observable<HttpResult<LoginBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["companyCode"] = companyCode
        map["loginName"] = loginName
        return AMRetrofitManager.getApiService().requestLogin(map.toJsonBody())
    }
}
