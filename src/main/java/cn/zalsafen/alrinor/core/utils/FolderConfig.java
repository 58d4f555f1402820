package cn.zalsafen.alrinor.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app writes to on external storage.
 */
public class FolderConfig {
    private static final FolderConfig INSTANCE = new FolderConfig();

    private FolderConfig() {
    }

    public static FolderConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Folder for downloaded update APKs, created if missing; ends with a separator so a file name
     * can be appended.
     */
    public String getNewVersionAPK() {
        File dir = new File(Environment.getExternalStorageDirectory(), "alrinor/manager/apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
