/*
 * Builds and holds one Retrofit client for the main backend and exposes AMApiService on it. The
 * first access to apiService calls createRetrofit, which assembles Retrofit with a lenient Gson
 * converter, the RxJava2 call adapter and an OkHttp client from getOkHttpClient, then caches it in
 * retrofit.
 */
package cn.zalsafen.alrinor.alrinor_manager.http

import cn.zalsafen.alrinor.alrinor_manager.http.interceptor.LogInterceptor

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.HeaderInterceptor
import unnamed.QueryParameterInterceptor
import unnamed.SaveCookieInterceptor

object AMRetrofitManager {

    /**
     * Null until the first createRetrofit call; after that it is reused, so later calls neither
     * rebuild the client nor change its settings.
     */
    private var retrofit: Retrofit? = null

    internal val apiService: AMApiService by lazy {
        AMRetrofitManager.createRetrofit().create(AMApiService::class.java)
    }

    internal fun createRetrofit(): Retrofit {
        if (retrofit == null) {
            // Lenient parsing lets replies with small syntax deviations, such as unquoted names,
            // still be read instead of failing the Observable.
            val gson = GsonBuilder()
                    .setLenient() // json宽松
                    .create()
            retrofit = Retrofit.Builder()
                    .baseUrl(serverUrl("https://oss.vendor.example/spi/"))
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit!!
    }

    private fun getOkHttpClient(): OkHttpClient {
        // Requests pass the interceptors in the order they are added and responses pass back in
        // reverse, so LogInterceptor sees each request after HeaderInterceptor and before
        // QueryParameterInterceptor.
        val builder = OkHttpClient().newBuilder()
        //添加请求头
        builder.addInterceptor(HeaderInterceptor())
        //添加日志拦截器
        builder.addInterceptor(LogInterceptor())
        //在url中添加公共参数
        builder.addInterceptor(QueryParameterInterceptor())
        //储存请求返回的cookies
        builder.addInterceptor(SaveCookieInterceptor())
        //添加超时时间
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

    fun getApiService(): AMApiService = apiService
}
