// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): the SDK entry that receives the
// platform apps' activity results. The stand-in opens no platform app (ShareAction reports its
// result itself), so there is never a result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity was started by the stand-in: nothing is pending.
    }
}
