// Stand-in for Umeng share (com.umeng.socialize.ShareAction): no platform app is opened; share()
// logs and keeps what was shared (platform, text, media) in a list a run or test can read, then
// calls the listener as the SDK does: onStart at once, onResult once the share has gone through
// (posted to the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    private String text;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARED.add(this);
        Log.i("ShareAction", "share " + this);
        if (listener != null) {
            final UMShareListener l = listener;
            l.onStart(platform);
            new Handler(Looper.getMainLooper()).post(() -> l.onResult(platform));
        }
    }

    /** The UMImage or UMWeb shared. */
    public Object getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The shares made so far, oldest first. */
    public static List<ShareAction> getShared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    @Override
    public String toString() {
        return "ShareAction{" + platform + ", text=" + text + ", media=" + media + "}";
    }
}
