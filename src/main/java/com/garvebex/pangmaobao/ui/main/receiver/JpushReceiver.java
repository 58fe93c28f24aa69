/*
 * Handles JPush broadcasts. onReceive compares the intent action with four JPush action constants
 * and logs each match. A received notification has its title, alert and extra strings read from
 * the bundle. An opened notification has its extras parsed as JSON and then starts the message
 * center with the push bundle. Registration, custom-message and unknown actions are only logged.
 */
package com.garvebex.pangmaobao.ui.main.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.garvebex.pangmaobao.ui.person.activity.MessageCenterActivity;

import org.mym.plog.PLog;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        PLog.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            PLog.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            PLog.d(TAG, "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            PLog.d(TAG, "接受到推送下来的通知");

            readNotificationExtras(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            PLog.d(TAG, "用户点击打开了通知");

            openMessageCenter(context, bundle);
        } else {
            PLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    private void readNotificationExtras(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    private void openMessageCenter(Context context, Bundle bundle) {

        String myValue = "";
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // If the extras fail to parse as JSON, the failure is logged and the method returns before
        // building the intent. A notification with such extras opens nothing.
        try {
            JSONObject extrasJson = new JSONObject(extras);
            myValue = extrasJson.optString("myKey");
        } catch (Exception e) {
            PLog.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }

        Intent mIntent = new Intent(context, MessageCenterActivity.class);
        // The whole push bundle is copied onto the intent, not just the parsed value.
        mIntent.putExtras(bundle);
        // A context that is not an activity can only start an activity with FLAG_ACTIVITY_NEW_TASK
        // set.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

}
