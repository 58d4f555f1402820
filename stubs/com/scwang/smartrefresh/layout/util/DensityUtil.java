// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.util.DensityUtil), which no
// registry serves: converts pixels to dp with the screen density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    private DensityUtil() {
    }

    public static float px2dp(float pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
