package cn.zalsafen.alrinor.widget.order.list.layout;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar facts.
 */
public class StatusBarUtils {

    /**
     * The status bar height in pixels, 0 if the system does not say. A null context reads the
     * system resources.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
