// Stand-in for XPopup 2.x (com.lxj.xpopup.core.BasePopupView), which no registry serves: a popup
// that covers the activity's window (dimmed or clear) and holds the content of its subclass'
// layout; a tap outside the content, or dismiss(), removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    /** Filled by XPopup.Builder. */
    public View atView;
    public boolean hasShadowBg = true;

    private View content;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Called once the content is inflated, before it is shown. */
    protected void initPopupContent() {
    }

    /** Places the content inside this full-window view; default: centred. */
    protected void placeContent(View content, FrameLayout.LayoutParams lp) {
        lp.gravity = android.view.Gravity.CENTER;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            placeContent(content, lp);
            addView(content, lp);
            initPopupContent();
        }
        setBackgroundColor(hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && content != null) {
            boolean inside = event.getX() >= content.getLeft() && event.getX() < content.getRight()
                    && event.getY() >= content.getTop() && event.getY() < content.getBottom();
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
