// Stand-in for the Aliyun push SDK's AliyunMessageIntentService. A push is delivered by starting the
// service with an intent:
//   - a message: extra "message" = CPushMessage (Serializable)            -> onMessage
//   - otherwise a notification: extras "title", "summary" (String) and
//     "extraMap" (Serializable HashMap<String,String>)                    -> onNotification
// The other callbacks are the ones subclasses override; this stand-in never calls them.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("message")) {
            onMessage(this, (CPushMessage) intent.getSerializableExtra("message"));
        } else {
            onNotification(this, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    (Map<String, String>) intent.getSerializableExtra("extraMap"));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl);
}
