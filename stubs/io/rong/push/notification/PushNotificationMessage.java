// Stand-in for RongCloud's PushNotificationMessage: what a push notification carries.
package io.rong.push.notification;

import android.content.Intent;

import io.rong.push.RongPushClient;

public class PushNotificationMessage {

    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String targetUserName;
    private final String pushTitle;
    private final String pushContent;
    private final String pushData;
    private final String pushId;

    /**
     * Read from plain intent extras here; RongCloud's PushNotificationMessage is a Parcelable
     * carried in the intent.
     */
    PushNotificationMessage(Intent intent) {
        conversationType = RongPushClient.ConversationType.setValue(intent.getIntExtra("conversationType", 1));
        targetId = intent.getStringExtra("targetId");
        targetUserName = nonNull(intent.getStringExtra("targetUserName"));
        pushTitle = nonNull(intent.getStringExtra("pushTitle"));
        pushContent = nonNull(intent.getStringExtra("pushContent"));
        pushData = intent.getStringExtra("pushData");
        pushId = intent.getStringExtra("pushId");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushId() {
        return pushId;
    }
}
