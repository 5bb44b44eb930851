/*
 * Shows short toasts, either with given text or with text looked up for a numeric error code in
 * Constant.errorCode.
 */
package com.solsarel.util;

import android.content.Context;
import android.widget.Toast;

import com.solsarel.kjmark.Constant;

public class DataDefine {

    public static void showErrorPrompt(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 按错误码显示提示，未知的码直接显示码 */
    public static void showErrorPrompt(Context context, int code) {
        // The code is zero-padded to four digits to form the key, so 7 looks up "0007". A code
        // with no entry shows that padded key.
        String key = String.format("%04d", code);
        String text = Constant.errorCode.get(key);
        showErrorPrompt(context, text == null ? key : text);
    }
}
