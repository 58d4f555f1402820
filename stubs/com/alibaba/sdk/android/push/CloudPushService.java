// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push.CloudPushService): talks to no
// server. It keeps what the app asked for - registration (with a device id kept in the app's
// preferences), the bound account - logs each call, and answers the
// callbacks on the main thread, as the SDK answers asynchronously. Binding needs a registered
// device and a non-empty account.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {

    private static final String TAG = "CloudPushService";

    private Context context;
    private String deviceId;
    private boolean registered;
    private String account;

    /** Called by PushServiceFactory.init. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLogLevel(int logLevel) {
        // Every call is logged (Log.i / Log.w); the level changes nothing here.
    }

    public void register(Context context, CommonCallback callback) {
        if (this.context == null) {
            failed(callback, "NOT_INIT", "PushServiceFactory.init was not called");
            return;
        }
        SharedPreferences prefs = this.context.getSharedPreferences("cloud_push_standin", Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        registered = true;
        Log.i(TAG, "register deviceId=" + deviceId);
        succeeded(callback, deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void turnOnPushChannel(CommonCallback callback) {
        if (context == null) {
            failed(callback, "NOT_INIT", "PushServiceFactory.init was not called");
            return;
        }
        Log.i(TAG, "push channel on");
        succeeded(callback, "push channel on");
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (!registered) {
            failed(callback, "NOT_REGISTERED", "the device is not registered");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            failed(callback, "EMPTY_ACCOUNT", "the account is empty");
            return;
        }
        this.account = account;
        Log.i(TAG, "bindAccount " + account);
        succeeded(callback, account);
    }

    public void unbindAccount(CommonCallback callback) {
        if (!registered) {
            failed(callback, "NOT_REGISTERED", "the device is not registered");
            return;
        }
        Log.i(TAG, "unbindAccount " + account);
        account = null;
        succeeded(callback, "unbound");
    }

    /** The account bound now, or null. */
    public String getAccount() {
        return account;
    }

    public boolean isRegistered() {
        return registered;
    }

    private static void succeeded(final CommonCallback callback, final String response) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
        }
    }

    private static void failed(final CommonCallback callback, final String code, final String message) {
        Log.w(TAG, code + ": " + message);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(code, message));
        }
    }
}
