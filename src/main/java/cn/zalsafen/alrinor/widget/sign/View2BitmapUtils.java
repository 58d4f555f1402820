/*
 * Renders a view into a bitmap and, in a private helper, saves such a rendering as a
 * timestamp-named PNG file. createView2Bitmap draws the view's current content onto a fresh
 * canvas, and viewSaveToImage sets up the drawing cache, calls it and writes the result to disk.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class View2BitmapUtils {

    /**
     * 将view转换成Bitmap
     */
    public static Bitmap createView2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            // Uses the current laid-out size: an unmeasured view reports 0, and
            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height,
            // which propagates after the finally block. RGB_565 has no alpha and takes 2 bytes per
            // pixel, so 400×200 takes 160,000 bytes.
            int width = view.getWidth();
            int height = view.getHeight();
            //创建一个Bitmap<RGB_565>
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            //利用bitmap生成画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            view.draw(canvas);
        } finally {
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * 将VIew转换成图片并保存
     *
     * @param view 需要截取的View
     */
    private String viewSaveToImage(Context context, View view) {
        FileOutputStream fos = null;
        view.setDrawingCacheEnabled(true);

        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //去掉cach的颜色。
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = createView2Bitmap(view);
        String path = null;
        try {
            String dir = FileUtils.getDir(context, "viewImages");
            if (TextUtils.isEmpty(dir)) {
                return path;
            }
            File dirFile = new File(dir, Calendar.getInstance().getTimeInMillis() + ".png");
            FileUtils.createFile(dirFile);
            fos = new FileOutputStream(dirFile);
            //将bitmap中的内容写到文件中去
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // PNG is lossless, so the quality value of 90 is ignored.
            fos.flush();
            path = dirFile.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a null bitmap, yields a null path, and an empty directory
            // name returns null early.
            path = null;
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //释放资源
            view.destroyDrawingCache();
        }
        return path;
    }
}
