// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos), which no registry serves:
// builders that start EasyPhotosActivity for a result, either to take one photo with the camera
// or to pick up to `count` photos from the device's images; the result Intent carries an
// ArrayList<Photo> under RESULT_PHOTOS ("keyOfEasyPhotosResult").
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The engine of the album being shown (an interface object cannot travel in an Intent). */
    static ImageEngine imageEngine;

    private EasyPhotos() {
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true, false);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        EasyPhotos.imageEngine = imageEngine;
        return new AlbumBuilder(activity, false, isShowCamera);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private final Intent intent;

        AlbumBuilder(Activity activity, boolean camera, boolean showCamera) {
            this.activity = activity;
            intent = new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                    .putExtra(EasyPhotosActivity.EXTRA_SHOW_CAMERA, showCamera);
        }

        /** Most photos that may be picked (default 1). */
        public AlbumBuilder setCount(int count) {
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            return this;
        }

        /** The FileProvider authority the camera writes its photo through. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
