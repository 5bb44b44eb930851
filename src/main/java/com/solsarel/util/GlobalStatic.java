/*
 * Keeps the logged-in user's details and head-image values in two private SharedPreferences files,
 * login_user and head_image. savaLoginUserConfig stores all six login fields in one edit. Each
 * login getter reads one key through get, and head-image values are kept in their own file under
 * whatever key the caller passes.
 */
package com.solsarel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息保存在 SharedPreferences 中；读取时没有值返回 ""
 */
public class GlobalStatic {

    private static final String LOGIN_FILE = "login_user";
    private static final String HEAD_FILE = "head_image";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads only the login file; head-image values go through getfromFile instead.
     */
    private static String get(Context context, String key) {
        return prefs(context, LOGIN_FILE).getString(key, "");
    }

    public static void savaLoginUserConfig(Context context, String userName, String token, String fullName,
                                           String loginName, String loginType, String usercode) {
        // All six keys are written in one batch, and apply updates the in-memory values at once
        // while writing to disk in the background, so the getters see new values immediately.
        prefs(context, LOGIN_FILE).edit()
                .putString("userName", userName)
                .putString("token", token)
                .putString("fullName", fullName)
                .putString("loginName", loginName)
                .putString("loginType", loginType)
                .putString("usercode", usercode)
                .apply();
    }

    public static String getLoginUserName(Context context) {
        return get(context, "userName");
    }

    public static String getLoginToken(Context context) {
        return get(context, "token");
    }

    public static String getLoginfullName(Context context) {
        return get(context, "fullName");
    }

    public static String getLoginName(Context context) {
        return get(context, "loginName");
    }

    public static String getLoginType(Context context) {
        return get(context, "loginType");
    }

    public static String getLoginUsercode(Context context) {
        return get(context, "usercode");
    }

    /** 头像uri，按用户名保存 */
    public static String getfromFile(Context context, String key) {
        return prefs(context, HEAD_FILE).getString(key, "");
    }

    /**
     * The value argument comes before the key here, the reverse of the putString order inside.
     */
    public static void savafromFile(Context context, String value, String key) {
        prefs(context, HEAD_FILE).edit().putString(key, value).apply();
    }
}
