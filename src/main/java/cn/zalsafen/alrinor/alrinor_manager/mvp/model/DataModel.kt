/*
 * Gathers five requests: user info, user products, a trial application without verification
 * fields, a product list restricted to productType "2", and a login check. Each method fills a
 * getMap map, converts it with toJsonBody and returns the Observable from AMRetrofitManager's API
 * service. No method depends on another's result.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import android.text.TextUtils

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.DataContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean

import io.reactivex.Observable

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:数据界面 Model 层
 */
class DataModel : BaseModel(), DataContract.Model {
    override fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>> {
        val map: HashMap<String?, String> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserInfo(map.toJsonBody())
    }

    /**
     * The contract method is requestDataProducts, but it calls the service's requestUserProducts
     * with a body that holds only userId.
     */
    override fun requestDataProducts(userId: String): Observable<HttpResult<UserProductsBean>> {
        val map: HashMap<String?, String> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserProducts(map.toJsonBody())
    }

    /**
     * Uses the same service endpoint as ApplyTrialModel.requestApplyTrial, but checkCode and
     * timeStr are not put here.
     */
    override fun requestApplyTrial(
        name: String,
        mobile: String,
        companyName: String?,
        contactTime: String
    ): Observable<HttpResult<CommonBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["userName"] = name
        map["mobile"] = mobile
        map["companyName"] = companyName
        map["contactTime"] = contactTime
        return AMRetrofitManager.getApiService().requestApplyTrial(map.toJsonBody())
    }

    override fun requestSolutionProductList(userId: String): Observable<HttpResult<SolutionProductBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        // TextUtils.isEmpty is true for "", so an empty userId leaves the key out and the body
        // carries only productType.
        if(!TextUtils.isEmpty(userId)){
            map["userId"] = userId
        }
        // productType is always the literal "2", whatever the caller passes.
        map["productType"] = "2"
        return AMRetrofitManager.getApiService().requestSolutionProductList(map.toJsonBody())
    }

    /**
     * Matches LoginModel.requestCheckLogin except that mobile is non-null here; uuid may be null
     * and is still put.
     */
    override fun requestCheckLogin(
        mobile: String,
        uuid: String?
    ): Observable<HttpResult<CheckLoginBean>> {
        val map:HashMap<String?,String?> = this.getMap()
        map["mobile"] = mobile
        map["uuid"] = uuid
        return AMRetrofitManager.getApiService().requestCheckLogin(map.toJsonBody())
    }

}
