package cn.zalsafen.alrinor.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings and ints kept in the app's SharedPreferences file "config".
 */
public class DataHelper {
    private static final String SP_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * null when nothing is stored under key.
     */
    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * -1 when nothing is stored under key.
     */
    public static int getIntergerSF(Context context, String key) {
        return sp(context).getInt(key, -1);
    }
}
