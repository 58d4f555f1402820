package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebSettings

fun setViewClickListener(listener: View.OnClickListener, vararg views: View?) {
    views.forEach { it?.setOnClickListener(listener) }
}

/**
 * 13800005678 -> 138****5678; shorter text is kept as it is.
 */
fun String?.dealMobile(): String {
    if (this == null) return ""
    if (length < 11) return this
    return substring(0, 3) + "****" + substring(7)
}

/**
 * Web page zoom for the screen density; xhdpi and above use MEDIUM.
 */
val Context.zoomDensity: WebSettings.ZoomDensity
    get() = when (resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_HIGH -> WebSettings.ZoomDensity.FAR
        DisplayMetrics.DENSITY_MEDIUM -> WebSettings.ZoomDensity.MEDIUM
        DisplayMetrics.DENSITY_LOW -> WebSettings.ZoomDensity.CLOSE
        else -> WebSettings.ZoomDensity.MEDIUM
    }
