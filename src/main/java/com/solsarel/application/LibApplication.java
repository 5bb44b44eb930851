/*
 * Application subclass offering shared helpers: a connectivity check, this package's PackageInfo,
 * and a login test based on the stored token. initCloudChannel runs push setup in a fixed order.
 * It inits the factory, sets the intent service for incoming messages, and registers the device.
 * Only after registration succeeds does it bind the stored login user name as the account.
 * consoleText is a public static slot written through setConsoleText.
 */
package com.solsarel.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cytalia.abase.core.AApp;
import com.solsarel.service.MyMessageIntentService;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;

/**
 * The app's Application: network check, package info, login state and push channel.
 */
public class LibApplication extends AApp {

    private static final String TAG = "LibApplication";
    /** 最近一条推送文本 */
    public static String consoleText;

    /**
     * True only when an active network exists and reports connected; a missing ConnectivityManager
     * counts as offline.
     */
    public boolean checkNetWork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Flag 0 requests no extra package details; a failed lookup returns null instead of throwing.
     */
    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Logged in means only that a non-empty token is stored; nothing is checked against the server
     * here.
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(GlobalStatic.getLoginToken(this));
    }

    /**
     * 注册推送通道，并绑定当前用户账号
     */
    public void initCloudChannel(final Context applicationContext) {
        // The intent service is set before register, so messages that arrive once registration
        // completes are routed to MyMessageIntentService.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setPushIntentService(MyMessageIntentService.class);
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Binding waits for registration success and reads the stored user name at that
                // moment, so credentials must be saved before this runs; LoginActivity does so.
                pushService.bindAccount(GlobalStatic.getLoginUserName(applicationContext), new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i(TAG, "bind account success");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.i(TAG, "bind account failed: " + errorCode + " " + errorMessage);
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A registration failure is only logged, so no account is bound and nothing
                // retries.
                Log.i(TAG, "init cloudchannel failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    public static void setConsoleText(String text) {
        consoleText = text;
    }
}
