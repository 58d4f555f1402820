package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.core.base.BaseApplication

/**
 * The context of an Activity/Context, of a Fragment, or else the application's.
 */
internal fun contextOf(owner: Any?): Context = when (owner) {
    is Context -> owner
    is Fragment -> owner.context ?: BaseApplication.getAppContext()
    else -> BaseApplication.getAppContext()
}

/**
 * The stored user id, "" when nobody is logged in.
 */
fun Context.getUserId(): String = AMSPUtils.getUserId(this)

fun getUserId(owner: Any? = null): String = AMSPUtils.getUserId(contextOf(owner))

val userId: String
    get() = getUserId()
