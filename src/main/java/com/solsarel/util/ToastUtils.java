/*
 * Shows a short toast whose text sits in a custom layout. One static Toast is shared across calls,
 * so each call cancels any toast still showing before it builds and shows a new one.
 */
package com.solsarel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsarel.kjmark.R;

/**
 * Toast Utility Class
 */
public final class ToastUtils {

    private static Toast result;

    private ToastUtils() {}

    public static void showToast(Context context, String text) {
            if (result != null) {
                result.cancel();
            }
            result = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, since the view is handed to the toast rather than attached
            // to a layout.
            View layout = inflater.inflate(R.layout.custom_toast, null);
            TextView tv = (TextView) layout.findViewById(R.id.textView1);
            tv.setText(text);
            result.setView(layout);
            result.setDuration(Toast.LENGTH_SHORT);
            result.show();
         }
}
