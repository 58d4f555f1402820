package cn.zalsafen.alrinor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

/**
 * A focusable popup of the given layout and size that closes on an outside touch. Subclasses set
 * up its views in initView and their listeners in initEvent; both run in the constructor, once
 * the content view exists.
 */
public abstract class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutRes, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();
}
