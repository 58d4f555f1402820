/*
 * One shared instance holds a Handler on the main looper: calls on the main thread show the toast
 * at once, and calls from other threads post the same work to that handler. Nothing is shown when
 * BaseApplication has no app context.
 */
package cn.zalsafen.alrinor.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import cn.zalsafen.alrinor.core.base.BaseApplication;

/**
 * Centred short toast shown with the application context, from any thread.
 */
public class IOSToastUtil {
    private static final IOSToastUtil INSTANCE = new IOSToastUtil();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private IOSToastUtil() {
    }

    public static IOSToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        final Context context = BaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        // The context and msg are captured before posting, so the posted task shows the same
        // message later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, msg);
        } else {
            mainHandler.post(() -> showNow(context, msg));
        }
    }

    private static void showNow(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
