package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide; urls may be http(s) or base64 data URIs.
 */
public class GlideUtils {

    public static void showImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads a drawable resource, showing placeholderRes while loading and when it cannot be
     * loaded (e.g. resId -1).
     */
    public static void showImage(Context context, int resId, int placeholderRes, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
