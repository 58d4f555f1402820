// Stand-in for EasyPhotos (com.huantansheng.easyphotos.engine.ImageEngine), which no registry
// serves: how the picker draws a photo thumbnail; the app supplies it (GlideEngine).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
