/*
 * Builds a full-screen popup around a new black image view, loads src into it through GlideUtils
 * and shows it centred over the anchor's window. The image view fills the whole popup, so a tap
 * anywhere reaches its click listener, which dismisses the popup.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Popups of the sign widgets.
 */
public class PopUtils {

    /**
     * Shows one image full screen over the anchor's window; a tap closes it.
     */
    public static void showSingleImagePop(Context context, AppCompatImageView anchor, String src) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // The last argument makes the popup focusable, so it takes input focus from the window
        // beneath while shown.
        final PopupWindow popupWindow = new PopupWindow(imageView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // The lambda uses the final popupWindow, so the popup has to exist before this listener is
        // set.
        imageView.setOnClickListener(v -> popupWindow.dismiss());
        GlideUtils.showImage(context, src, imageView);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
