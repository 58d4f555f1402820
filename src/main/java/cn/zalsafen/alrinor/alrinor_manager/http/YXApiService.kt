/*
 * Declares one GET call that sends a ticket as a query parameter and parses the reply as an
 * HttpResult holding a list of strings.
 */
package cn.zalsafen.alrinor.alrinor_manager.http

import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.HttpResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface YXApiService {

    @GET("seatingLogin")
    fun requestAppToken(@Query(value="ticket") ticket: String): Observable<HttpResult<List<String>>>
}
