// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which no registry serves.
// One instance per activity holds the bar settings; setters change them, addTag/getTag save and
// restore them by name, and init() writes them to the activity's window: content is laid out
// behind the status bar, bar colours (a colour blended toward its "transform" colour by alpha),
// dark status-bar font / navigation icons, hidden bars, title-bar padding or margin, views whose
// background follows the status bar colour, and soft-keyboard mode with a keyboard listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    /** The settings; copied whole by addTag/getTag. */
    private static final class Params implements Cloneable {
        int statusBarColor = Color.TRANSPARENT;
        int statusBarColorTransform = Color.BLACK;
        float statusBarAlpha = 0f;
        int navigationBarColor = Color.BLACK;
        int navigationBarColorTransform = Color.BLACK;
        float navigationBarAlpha = 0f;
        boolean statusBarDarkFont;
        boolean navigationBarDarkIcon;
        BarHide barHide;
        View titleBarView;
        boolean titleBarStatusBarColorEnabled = true;
        View titleBarMarginTopView;
        Map<View, int[]> transformViews = new LinkedHashMap<>();
        boolean keyboardEnable;
        int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        OnKeyboardListener keyboardListener;

        Params copy() {
            try {
                Params p = (Params) clone();
                p.transformViews = new LinkedHashMap<>(transformViews);
                return p;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final Activity activity;
    private final Window window;
    private Params params = new Params();
    private final Map<String, Params> tags = new HashMap<>();
    private boolean keyboardWatched;
    private boolean keyboardShown;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Saves the current settings under tag. */
    public ImmersionBar addTag(String tag) {
        tags.put(tag, params.copy());
        return this;
    }

    /** Goes back to the settings saved under tag (if any). */
    public ImmersionBar getTag(String tag) {
        Params saved = tags.get(tag);
        if (saved != null) {
            params = saved.copy();
        }
        return this;
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    public ImmersionBar transparentStatusBar() {
        params.statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        params.navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        return transparentStatusBar().transparentNavigationBar();
    }

    public ImmersionBar statusBarColor(int colorRes) {
        params.statusBarColor = color(colorRes);
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        params.statusBarColor = color(colorRes);
        params.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes, int colorTransformRes, float alpha) {
        params.statusBarColor = color(colorRes);
        params.statusBarColorTransform = color(colorTransformRes);
        params.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        params.navigationBarColor = color(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes, float alpha) {
        params.navigationBarColor = color(colorRes);
        params.navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes, int colorTransformRes, float alpha) {
        params.navigationBarColor = color(colorRes);
        params.navigationBarColorTransform = color(colorTransformRes);
        params.navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar barColor(int colorRes) {
        return statusBarColor(colorRes).navigationBarColor(colorRes);
    }

    public ImmersionBar barColor(int colorRes, float alpha) {
        return statusBarColor(colorRes, alpha).navigationBarColor(colorRes, alpha);
    }

    public ImmersionBar barColor(int colorRes, int colorTransformRes, float alpha) {
        return statusBarColor(colorRes, colorTransformRes, alpha)
                .navigationBarColor(colorRes, colorTransformRes, alpha);
    }

    public ImmersionBar statusBarAlpha(float alpha) {
        params.statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        params.navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        return statusBarAlpha(alpha).navigationBarAlpha(alpha);
    }

    /** Dark status-bar text; where the system cannot draw it, the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        params.statusBarDarkFont = isDarkFont;
        if (isDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            params.statusBarAlpha = alpha;
        }
        return this;
    }

    /** Dark navigation-bar icons; where the system cannot draw them, the bar is darkened by alpha instead. */
    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float alpha) {
        params.navigationBarDarkIcon = isDarkIcon;
        if (isDarkIcon && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.navigationBarAlpha = alpha;
        }
        return this;
    }

    /** The view is the page's title bar: it is padded down by the status bar height. */
    public ImmersionBar titleBar(View view, boolean statusBarColorEnabled) {
        params.titleBarView = view;
        params.titleBarStatusBarColorEnabled = statusBarColorEnabled;
        return this;
    }

    /** The view gets a top margin of the status bar height. */
    public ImmersionBar titleBarMarginTop(View view) {
        params.titleBarMarginTopView = view;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        params.barHide = barHide;
        return this;
    }

    /** The view's background goes from the first colour toward the second as the status bar alpha does. */
    public ImmersionBar addViewSupportTransformColor(View view, int colorRes, int colorTransformRes) {
        params.transformViews.put(view, new int[]{color(colorRes), color(colorTransformRes)});
        return this;
    }

    public ImmersionBar removeSupportView(View view) {
        params.transformViews.remove(view);
        return this;
    }

    public ImmersionBar removeSupportAllView() {
        params.transformViews.clear();
        return this;
    }

    public ImmersionBar statusBarColorTransform(int colorRes) {
        params.statusBarColorTransform = color(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColorTransform(int colorRes) {
        params.navigationBarColorTransform = color(colorRes);
        return this;
    }

    public ImmersionBar barColorTransform(int colorRes) {
        return statusBarColorTransform(colorRes).navigationBarColorTransform(colorRes);
    }

    /** Back to the default settings. */
    public ImmersionBar reset() {
        params = new Params();
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        params.keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        params.keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        params.keyboardListener = listener;
        if (listener != null) watchKeyboard();
        return this;
    }

    /** Writes the settings to the window. */
    public void init() {
        Params p = params;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int statusColor = ColorUtils.blendARGB(p.statusBarColor, p.statusBarColorTransform, p.statusBarAlpha);
        if (p.titleBarView != null && !p.titleBarStatusBarColorEnabled) {
            statusColor = Color.TRANSPARENT;
        }
        int navigationColor = ColorUtils.blendARGB(p.navigationBarColor, p.navigationBarColorTransform, p.navigationBarAlpha);
        // Only the API 21 window bar colours are set here; on API 19 ImmersionBar 2.x instead
        // makes the bars translucent and draws a coloured view under the status bar.
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navigationColor);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Color.alpha(navigationColor) < 255) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // Dark status-bar text comes only from the API 23 flag in this stub; ImmersionBar 2.x also
        // turns it on below API 23 on MIUI and Flyme through their own window settings.
        if (p.statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (p.navigationBarDarkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (p.barHide != null) {
            switch (p.barHide) {
                case FLAG_HIDE_STATUS_BAR:
                    flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case FLAG_HIDE_NAVIGATION_BAR:
                    flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    break;
                case FLAG_HIDE_BAR:
                    flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    break;
            }
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = statusBarHeight();
        if (p.titleBarView != null) {
            offsetOnce(p.titleBarView, statusBarHeight, false);
        }
        if (p.titleBarMarginTopView != null) {
            offsetOnce(p.titleBarMarginTopView, statusBarHeight, true);
        }
        for (Map.Entry<View, int[]> entry : p.transformViews.entrySet()) {
            int[] colors = entry.getValue();
            entry.getKey().setBackgroundColor(ColorUtils.blendARGB(colors[0], colors[1], p.statusBarAlpha));
        }

        // This stub only sets the soft-input mode and starts the keyboard listener; ImmersionBar
        // 2.x's keyboardEnable also pads the content view up by the keyboard height, so inputs at
        // the bottom of a full-screen page are not covered.
        if (p.keyboardEnable) {
            window.setSoftInputMode(p.keyboardMode);
            watchKeyboard();
        }
    }

    /** Pads (or, for margin, pushes) the view down by height, once per view. */
    private static void offsetOnce(View view, int height, boolean margin) {
        Map<View, Boolean> done = margin ? MARGIN_DONE : PADDING_DONE;
        if (done.containsKey(view)) return;
        done.put(view, Boolean.TRUE);
        if (margin) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += height;
                view.setLayoutParams(lp);
            }
        } else {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Views already moved down, so a second init() does not move them again. */
    private static final Map<View, Boolean> PADDING_DONE = new WeakHashMap<>();
    private static final Map<View, Boolean> MARGIN_DONE = new WeakHashMap<>();

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Reports keyboard open/close, judged by how much of the window the keyboard covers. */
    private void watchKeyboard() {
        if (keyboardWatched) return;
        keyboardWatched = true;
        final View decor = window.getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int covered = decor.getHeight() - visible.bottom;
                boolean shown = covered > decor.getHeight() / 5;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    OnKeyboardListener listener = params.keyboardListener;
                    if (listener != null) listener.onKeyboardChange(shown, shown ? covered : 0);
                }
            }
        });
    }
}
