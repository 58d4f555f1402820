package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * The app's folder of that name (external files if present, else internal), created if
     * missing; null when it cannot be created.
     */
    public static String getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates the file and its missing parent folders; an existing file is kept.
     */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.exists() || file.createNewFile();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFileFolder(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileFolder(child);
            }
        }
        return file.delete();
    }
}
