/*
 * Keeps one process-wide Context in a static field; getContext returns null until setContext runs.
 */
package com.cytalia.abase.core;

import android.content.Context;

/**
 * 保存应用的Context，AApp启动时设置，APopup等取用
 */
public class Abase {

    private static Context context;

    public static void setContext(Context context) {
        Abase.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
