package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris other apps may open.
 */
public class UriUtils {

    /**
     * From Android N a file must be shared through the app's FileProvider
     * ("&lt;package&gt;.fileprovider"); before that a file:// uri is used.
     */
    public static Uri getUriCompatibleN(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
