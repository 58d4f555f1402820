/*
 * Turns the work platform's user, product, message, login, solution and trial queries into request
 * bodies for the shared AMRetrofitManager service, and turns one free-text query into a
 * chat-completion request to a separate Retrofit service. Each backend method takes the map that
 * getMap() returns, adds its own fields, builds the body with toJsonBody and returns the Retrofit
 * observable without subscribing. The presenter therefore decides when the call runs and on which
 * threads. The chat service lives in the companion object and is built lazily, so all instances
 * share one client created on the first analysisSearchText call.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import android.text.TextUtils

import cn.zalsafen.alrinor.alrinor_manager.base.BaseModel
import cn.zalsafen.alrinor.alrinor_manager.http.AMRetrofitManager
import cn.zalsafen.alrinor.alrinor_manager.http.serverUrl
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.WorkPlatFormContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AnalysisGptRequest
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AnalysisGptResponse
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageNumBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.SolutionProductBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserInfoBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.UserProductsBean

import com.google.gson.Gson

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.getMap
import unnamed.toJsonBody

/**
 * @desc:工作台 Model 层. The first five calls are the DataModel ones (solutions of type "1");
 * analysisSearchText goes to the chat-completion service (ApiService).
 */
class WorkPlatformModel : BaseModel(), WorkPlatFormContract.Model {

    /**
     * Because the lazy service below is in the companion, it is created once per process and
     * shared by every WorkPlatformModel; Kotlin's default lazy mode synchronises that first
     * creation.
     */
    companion object {
        /**
         * Host of the chat-completion service: the am.server setting when given, else a
         * placeholder host. The key comes from the am.chatKey setting (empty by default).
         */
        private val chatService: ApiService by lazy {
            // Gson converts the chat reply into AnalysisGptResponse, and the RxJava2 call adapter
            // lets ApiService return an Observable like the other model methods do.
            Retrofit.Builder()
                    .baseUrl(serverUrl("https://gpt.vendor.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
        }
    }

    /**
     * Every backend method follows this shape: it adds fields to the map from getMap() and turns
     * the map into the request body with toJsonBody; here the only added field is userId.
     */
    override fun requestUserInfo(userId: String): Observable<HttpResult<UserInfoBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserInfo(map.toJsonBody())
    }

    override fun requestUserProducts(userId: String): Observable<HttpResult<UserProductsBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserProducts(map.toJsonBody())
    }

    override fun requestDataProducts(userId: String): Observable<HttpResult<UserProductsBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestUserProducts(map.toJsonBody())
    }

    override fun requestMessageNum(userId: String): Observable<HttpResult<MessageNumBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userId"] = userId
        return AMRetrofitManager.getApiService().requestMessageNum(map.toJsonBody())
    }

    override fun requestCheckLogin(mobile: String, uuid: String?): Observable<HttpResult<CheckLoginBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["mobile"] = mobile
        map["uuid"] = uuid
        return AMRetrofitManager.getApiService().requestCheckLogin(map.toJsonBody())
    }

    /**
     * An empty userId is left out of the body rather than sent as an empty value, while
     * productType is always set to "1".
     */
    override fun requestSolutionProductList(userId: String): Observable<HttpResult<SolutionProductBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        if (!TextUtils.isEmpty(userId)) {
            map["userId"] = userId
        }
        // 工作台的解决方案
        map["productType"] = "1"
        return AMRetrofitManager.getApiService().requestSolutionProductList(map.toJsonBody())
    }

    /**
     * companyName is the only nullable field and is put into the map even when null; the other
     * three are required Strings.
     */
    override fun requestApplyTrial(name: String, mobile: String, companyName: String?, contactTime: String): Observable<HttpResult<CommonBean>> {
        val map: HashMap<String?, String?> = this.getMap()
        map["userName"] = name
        map["mobile"] = mobile
        map["companyName"] = companyName
        map["contactTime"] = contactTime
        return AMRetrofitManager.getApiService().requestApplyTrial(map.toJsonBody())
    }

    /**
     * Asks for the query's start date, end date and report type as the JSON the presenter parses
     * into AnalysisGptSEK.
     */
    override fun analysisSearchText(searchText: String?): Observable<AnalysisGptResponse> {
        // Today's date goes into the system prompt so relative phrases in the query, such as 昨天 or
        // 上周, can be resolved into absolute yyyy-MM-dd dates; it comes from the device clock in
        // the default time zone at call time.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val prompt = "今天是$today。从用户的问题中找出查询的开始日期和结束日期（yyyy-MM-dd）以及报表类型" +
                "（综合报表、营运报表、会员报表、菜品报表之一），只回复JSON：" +
                "{\"startTime\":\"\",\"endTime\":\"\",\"keywords\":\"\"}"
        // The body is a plain map, so Gson writes it as an object with model and messages; the
        // system message carries the prompt and the user message carries the query, with a null
        // query sent as an empty string.
        val body = mapOf(
                "model" to "gpt-3.5-turbo",
                "messages" to listOf(AnalysisGptRequest("system", prompt), AnalysisGptRequest("user", searchText ?: ""))
        )
        // The JSON string becomes an OkHttp body with an explicit UTF-8 JSON media type, so the
        // Chinese prompt text is encoded as UTF-8.
        val requestBody = Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The key is read from system properties on every call, so setting am.chatKey later takes
        // effect on the next request.
        return chatService.analysisSearchText("Bearer " + System.getProperty("am.chatKey", ""), requestBody)
    }
}
