// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share, from a
// drawable resource, a URL or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    @Override
    public String toString() {
        return "UMImage{" + source + "}";
    }
}
