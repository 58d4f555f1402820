// Stand-in for XPopup 2.x (com.lxj.xpopup.XPopup), which no registry serves: the builder that
// attaches a custom popup to a view, with or without a dimmed background.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private View atView;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.hasShadowBg = hasShadowBg;
            return popupView;
        }
    }
}
