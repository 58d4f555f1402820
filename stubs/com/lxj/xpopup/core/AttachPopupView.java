// Stand-in for XPopup 2.x (com.lxj.xpopup.core.AttachPopupView): a popup whose content hangs just
// below the view it is attached to (XPopup.Builder.atView), at that view's left edge, or its
// right edge when the view sits in the right half of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content, FrameLayout.LayoutParams lp) {
        if (atView == null) {
            super.placeContent(content, lp);
            return;
        }
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        int windowWidth = atView.getRootView().getWidth();
        lp.topMargin = location[1] + atView.getHeight();
        if (windowWidth > 0 && location[0] + atView.getWidth() / 2 > windowWidth / 2) {
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.rightMargin = windowWidth - (location[0] + atView.getWidth());
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = location[0];
        }
    }
}
