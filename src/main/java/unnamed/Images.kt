package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import cn.zalsafen.alrinor.core.utils.GlideEngine
import com.huantansheng.easyphotos.EasyPhotos
import java.io.File
import java.io.FileOutputStream

/**
 * The picked photos come back in onActivityResult with this request code, under
 * EasyPhotos' "keyOfEasyPhotosResult".
 */
const val REQUEST_CODE_SELECT_IMAGE = 257

fun selectImageFromCamera(activity: Activity) {
    EasyPhotos.createCamera(activity)
        .setFileProviderAuthority(activity.packageName + ".fileprovider")
        .start(REQUEST_CODE_SELECT_IMAGE)
}

fun selectImageFromGallery(activity: Activity, maxCount: Int) {
    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
        .setCount(maxCount)
        .start(REQUEST_CODE_SELECT_IMAGE)
}

@JvmName("selectImageFromCameraOf")
fun FragmentActivity.selectImageFromCamera() = selectImageFromCamera(this)

@JvmName("selectImageFromGalleryOf")
fun FragmentActivity.selectImageFromGallery(maxCount: Int = 1) = selectImageFromGallery(this, maxCount)

/**
 * Writes srcPath's image to destPath (parent folders made) in format at quality; returns
 * destPath, or srcPath when the image cannot be read.
 */
fun imageCompress(srcPath: String, destPath: String, format: Bitmap.CompressFormat, quality: Int): String {
    val bitmap = BitmapFactory.decodeFile(srcPath) ?: return srcPath
    val dest = File(destPath)
    dest.parentFile?.mkdirs()
    FileOutputStream(dest).use { bitmap.compress(format, quality, it) }
    bitmap.recycle()
    return destPath
}

/**
 * Copies src to dest (parent folders made); false when it fails.
 */
fun copyFile(src: String, dest: String): Boolean = try {
    val target = File(dest)
    target.parentFile?.mkdirs()
    File(src).copyTo(target, overwrite = true)
    true
} catch (e: Exception) {
    false
}
