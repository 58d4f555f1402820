/*
 * Reports whether the device has an active, connected network using the older ConnectivityManager
 * API; a missing service and no active network both give false.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    /**
     * 判断是否有可用的网络连接
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
