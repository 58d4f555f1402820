// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push.notification.CPushMessage): a
// pass-through message (not shown as a notification); the app reads nothing from it.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
