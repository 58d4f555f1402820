/*
 * Formats epoch-millisecond times as date, date-minute or date-second text. Each call builds a new
 * SimpleDateFormat in the device's default locale and time zone, so no formatter is shared between
 * calls or threads.
 */
package cn.zalsafen.alrinor.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Epoch milliseconds as date text.
 */
public class TimeUtil {

    public static String longParseYMDString(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String longParseYMDHMString(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String longParseYMDHMSString(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
