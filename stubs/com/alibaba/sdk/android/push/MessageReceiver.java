// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push.MessageReceiver), which no
// registry serves. The app declares its subclass in the manifest; the push service reaches it by
// broadcast, and onReceive decodes the broadcast into the callback it stands for: a notification
// opened (title, summary, extra map as JSON) or removed, a notification arrived, or a message.
// openNotification(...) sends the "notification opened" broadcast as the SDK does when the user
// taps a push notification, so a run or test can push one and see the screen it opens.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_EXTRA_MAP = "extraMap";
    private static final String EXTRA_MESSAGE_ID = "messageId";
    private static final String EXTRA_TYPE = "type";

    /** Sends the broadcast of a tapped notification to the app's MessageReceiver. */
    public static void openNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_EXTRA_MAP, new JSONObject(extraMap == null ? new HashMap<String, String>() : extraMap).toString());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = text(intent, EXTRA_TITLE);
        String summary = text(intent, EXTRA_SUMMARY);
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, text(intent, EXTRA_EXTRA_MAP));
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, text(intent, EXTRA_MESSAGE_ID));
        } else if (ACTION_RECEIVE.equals(action)) {
            if ("message".equals(intent.getStringExtra(EXTRA_TYPE))) {
                onMessage(context, new CPushMessage());
            } else {
                onNotification(context, title, summary, decode(text(intent, EXTRA_EXTRA_MAP)));
            }
        }
    }

    private static String text(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> decode(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json.isEmpty() ? "{}" : json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
            // Not a JSON object: no extras.
        }
        return map;
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
