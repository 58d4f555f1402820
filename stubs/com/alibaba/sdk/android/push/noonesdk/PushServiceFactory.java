// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory):
// initialises and gives the one CloudPushService of the process.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.init(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
