// Stand-in for jaeger StatusBarUtil (com.jaeger.library.StatusBarUtil), which no registry serves:
// makes the status bar transparent over a full-bleed page, moves a view below it, and switches
// the status-bar icons between dark (light mode) and light (dark mode).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class StatusBarUtil {

    /** Views already pushed down, so a second call does not move them again. */
    private static final Map<View, Boolean> OFFSET_DONE = new WeakHashMap<>();

    private StatusBarUtil() {
    }

    /**
     * The page (an image at its top) is laid out behind a fully transparent status bar;
     * needOffsetView, if given, is pushed down by the status bar height once.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && !OFFSET_DONE.containsKey(needOffsetView)) {
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight(activity);
                needOffsetView.setLayoutParams(lp);
                OFFSET_DONE.put(needOffsetView, Boolean.TRUE);
            }
        }
    }

    /** The same for a page whose fragments draw the image at the top. */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTransparentForImageView(activity, needOffsetView);
    }

    /** Dark status-bar icons, for a light page top. */
    public static void setLightMode(Activity activity) {
        addSystemUiFlags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status-bar icons, for a dark page top. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void addSystemUiFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
