/*
 * Formats a past time in milliseconds as a Chinese relative phrase, switching to a plain date once
 * seven days have passed.
 */
package cn.zalsafen.alrinor.alrinor_manager.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * 距今多久：刚刚、x分钟前、x小时前、x天前，一周以前显示日期
     */
    fun transTimeSinceNow(time: Long): String {
        // Integer division truncates: 90 minutes ago gives 5,400,000 / 3,600,000 = 1, so "1小时前"; a
        // future time gives a negative diff and shows 刚刚.
        val diff = System.currentTimeMillis() - time
        return when {
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 7 * DAY -> "${diff / DAY}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
        }
    }
}
