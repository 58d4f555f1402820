/*
 * Date helpers built on Calendar.getInstance() and the default locale. The day and month offsets
 * from now keep the current time of day. Formatting builds a new SimpleDateFormat on each call, so
 * no formatter, a class that is not thread-safe, is shared between threads.
 */
package cn.zalsafen.alrinor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates relative to today and their text forms.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrDateString() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date getToday() {
        return new Date();
    }

    public static Date getYesterday() {
        return getDayAgo(1);
    }

    public static Date getDayAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls the month and year over; for example, 3 days before the 2nd lands near
        // the end of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    public static Date getFirstDayOfLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getLastDayOfLastMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Going back one day from the 1st of this month gives the previous month's last day: from
        // March 15, this reaches March 1 and then February 28 or 29.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * How long ago an epoch-millisecond time was: "刚刚", "5分钟前", "3小时前", "2天前"; a week
     * or more, and times in the future, give the date "yyyy-MM-dd".
     */
    public static String transTimeSinceNow(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < 0 || diff >= 7 * DAY) {
            return formatDate(new Date(time), "yyyy-MM-dd");
        } else if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds each count down; for example, 90 minutes gives 1 hour, and
            // 47 hours gives 1 day below.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }
}
