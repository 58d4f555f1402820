/*
 * Reads the screen size class and converts dp to pixels, both from the current resources.
 */
package cn.zalsafen.alrinor.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts and unit conversion.
 */
public class DeviceUtils {

    /**
     * true on large and extra-large screens (tablets).
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
