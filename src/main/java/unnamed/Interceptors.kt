package unnamed

import android.content.Context
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.core.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Cookies the server set, per host, kept in their own preferences file.
 */
private fun cookiePrefs() = BaseApplication.getAppContext().getSharedPreferences("am_cookies", Context.MODE_PRIVATE)

/**
 * Adds the login token and the cookies stored for the host.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val token = AMSPUtils.getLoginToken(BaseApplication.getAppContext())
        if (token.isNotEmpty()) builder.header("token", token)
        cookiePrefs().getString(request.url.host, null)?.let { builder.header("Cookie", it) }
        return chain.proceed(builder.build())
    }
}

/**
 * Adds the common query parameter appPlatform=1 (Android, as the version check sends it).
 */
class QueryParameterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter("appPlatform", "1").build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

/**
 * Stores the cookies a response sets (name=value pairs), for HeaderInterceptor to send back.
 */
class SaveCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookies = response.headers("Set-Cookie")
        if (cookies.isNotEmpty()) {
            val value = cookies.joinToString("; ") { it.substringBefore(';') }
            cookiePrefs().edit().putString(chain.request().url.host, value).apply()
        }
        return response
    }
}
