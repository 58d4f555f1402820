package cn.zalsafen.alrinor.core.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache.
 */
public class GlideCacheUtils {

    /**
     * The disk cache size in megabytes, e.g. "1.25M".
     */
    public static String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        long bytes = dir == null ? 0 : folderSize(dir);
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    /**
     * Glide clears its disk cache only off the main thread, so a call from the main thread runs
     * it on a worker thread.
     */
    public static void clearImageDiskCache(Context context) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
