/*
 * Wraps ADao with a context that rebind can replace. Every getInstance_ call builds a new instance
 * rather than sharing one.
 */
package com.cytalia.abase.core;

import android.content.Context;

public final class ADao_ extends ADao {

    private Context context_;

    private ADao_(Context context) {
        context_ = context;
        init_();
    }

    public static ADao_ getInstance_(Context context) {
        return new ADao_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }
}
