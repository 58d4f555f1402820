/*
 * OkHttp interceptor that writes one request line and one response line to logcat under the tag
 * AMHttp.
 */
package cn.zalsafen.alrinor.alrinor_manager.http.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call: method, url, answer code and time taken.
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d("AMHttp", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds; for example,
        // 25,400,000 ns logs as 25ms. If proceed throws, this line is never written.
        Log.d("AMHttp", "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
        return response
    }
}
