/*
 * Declares one Retrofit POST to the chat completions path, sending a caller-built body and
 * Authorization header value and emitting the decoded AnalysisGptResponse through an RxJava
 * Observable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model

import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AnalysisGptResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path segments in the base URL.
     */
    @POST("/v1/chat/completions")
    fun analysisSearchText(
        @Header("Authorization") header: String,
        @Body body: RequestBody
    ): Observable<AnalysisGptResponse>
}
