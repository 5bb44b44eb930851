/*
 * Pairs AHttp with a context that rebind can replace. getInstance_ returns a fresh instance on
 * each call, and init_ has an empty body.
 */
package com.cytalia.abase.core;

import android.content.Context;

public final class AHttp_ extends AHttp {

    private Context context_;

    private AHttp_(Context context) {
        context_ = context;
        init_();
    }

    public static AHttp_ getInstance_(Context context) {
        return new AHttp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
