/*
 * One shared instance serves every caller. Each Uri request goes to Glide, which ties the load to
 * the given context's lifecycle.
 */
package cn.zalsafen.alrinor.core.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The photo picker's image loader, backed by Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
