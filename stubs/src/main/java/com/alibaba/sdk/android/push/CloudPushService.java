// Stand-in for the Aliyun push SDK's CloudPushService. No push server is reached: each call
// succeeds at once and calls back onSuccess on the calling thread.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    /** The service that pushes are delivered to, as the app registers it. */
    public Class<?> pushIntentService;

    public void setPushIntentService(Class<?> service) {
        pushIntentService = service;
    }

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onSuccess("success");
    }
}
