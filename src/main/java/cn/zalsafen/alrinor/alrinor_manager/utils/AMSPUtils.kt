/*
 * Stores app settings such as login state, token, user ID and company code under the key constants
 * declared here. Booleans go through a SharedPreferences file named "config", created on first use
 * and cached in the object. Strings and integers are delegated to DataHelper. getString turns a
 * missing value into an empty string. getUserId and getLoginToken are shortcuts for reading their
 * keys.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

import android.content.Context
import android.content.SharedPreferences
import cn.zalsafen.alrinor.core.utils.DataHelper

/**
 * SP存储
 */
object AMSPUtils {
    /**
     * Stays null until the first boolean read or write, then it is reused for every later call.
     */
    private var sharedPreferences: SharedPreferences? = null

    /** sharePerference的名称  */
    private val SP_NAME = "config"

    const val AM_MOBILE = "am_mobile"
    const val AM_AD_URL = "am_ad_url"
    const val AM_FIRST_LOGIN = "am_first_login"
    const val AM_IS_LOGIN = "am_is_login"
    const val AM_LOGIN_TOKEN = "am_login_token"
    const val AM_USER_ID = "am_user_id"
    const val AM_VERSION_CODE = "am_version_code"
    const val AM_COMPANY_CODE = "am_company_code"
    const val AM_PRIVATE = "am_private"
    const val AM_DEFAULT_OPEN = "am_default_open"


    fun setString(context: Context, key: String, string: String?) {
        DataHelper.setStringSF(context, key, string)
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        // Initialised lazily, so whichever boolean call comes first supplies the Context.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(
                SP_NAME,
                Context.MODE_PRIVATE
            )
        }
        sharedPreferences?.apply {
            edit()?.apply {
                // apply() writes to disk asynchronously, but a getBoolean right after still sees
                // the new value in memory.
                putBoolean(key, value)?.apply()
            }
        }
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean=false): Boolean {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(
                SP_NAME,
                Context.MODE_PRIVATE
            )
        }
        // A key that was never set yields defaultValue, which is false unless the caller passes
        // something else.
        return sharedPreferences?.run {
            getBoolean(key, defaultValue)
        }?: defaultValue
    }


    fun getString(context: Context, key: String): String {
        // Callers never receive null: a missing key comes back as "".
        return DataHelper.getStringSF(context, key) ?: ""
    }

    fun setInteger(context: Context, key: String, value: Int) {
        DataHelper.setIntergerSF(context, key, value)
    }

    fun getInteger(context: Context, key: String): Int {
        return DataHelper.getIntergerSF(context, key)
    }

    fun getUserId(context: Context): String {
        return getString(context,AM_USER_ID)
    }

    fun getLoginToken(context: Context): String {
        return getString(context,AM_LOGIN_TOKEN)
    }
}
