/*
 * Shows short toasts and silently skips a null context.
 */
package cn.zalsafen.alrinor.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class T {

    public static void show(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Using the application context keeps the toast from holding on to the caller.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
