package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Asks the media scanner to add the file to the gallery.
     */
    public static void scanFileAsync(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
