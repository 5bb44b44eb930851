/*
 * Application subclass that stores the application context statically in onCreate and passes it to
 * Abase. It also keeps a process-wide, string-keyed map for handing objects between components.
 */
package com.cytalia.abase.core;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AApp extends Application {

    private static Context applicationContext;
    private static Map<String,Object> tempMap = new HashMap<String,Object>(); //临时存取缓存

    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        Abase.setContext(applicationContext);
    }

    public static void setContext(Context context) {
        applicationContext = context;
    }

    /**
     * Returns null until onCreate or setContext has run.
     */
    public static Context getContext() {
        return applicationContext;
    }

    /**
     * 临时存取缓存，用完应通过remove()等方法即时删除
     */
    public static void setObject(String key,Object obj) {
        tempMap.put(key,obj);
    }

    public static <T> T getObject(String key){
        // The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
        // assignment rather than here.
        return (T)tempMap.get(key);
    }

    public static void removeObject(String key){
        tempMap.remove(key);
    }

    public static void clearTemp(){
        tempMap.clear();
    }

    /**
     * 设置未捕获异常捕获类
     */
    public static void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        // Affects only the thread that calls it.
        Thread.currentThread().setUncaughtExceptionHandler(handler);
    }
}
