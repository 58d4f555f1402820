package unnamed

import android.content.Context
import android.widget.Toast

/**
 * A short toast; owner is an Activity/Context or a Fragment. Nothing shows for an empty message.
 */
fun showToast(owner: Any?, msg: String?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(contextOf(owner), msg, Toast.LENGTH_SHORT).show()
}

fun showToast(msg: String?) = showToast(null, msg)

fun Context.showToast(msg: String?) = showToast(this, msg)
