package cn.zalsafen.alrinor.alrinor_manager.http

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The am.server setting (e.g. http://127.0.0.1:18089): when given, it replaces the scheme and
 * host of url and the path stays; unset, url is returned as it is.
 */
internal fun serverUrl(url: String): String {
    val server = System.getProperty("am.server") ?: return url
    return server.trimEnd('/') + url.toHttpUrl().encodedPath
}
