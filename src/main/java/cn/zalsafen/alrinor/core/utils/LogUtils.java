/*
 * Writes debug-level logs under the tag "alrinor" unless a tag is given.
 */
package cn.zalsafen.alrinor.core.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    private static final String TAG = "alrinor";

    public static void debugInfo(String msg) {
        debugInfo(TAG, msg);
    }

    public static void debugInfo(String tag, String msg) {
        // String.valueOf turns a null msg into "null".
        Log.d(tag, String.valueOf(msg));
    }
}
