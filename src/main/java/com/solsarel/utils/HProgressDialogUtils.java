/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new dialog replaces
 * any open one, setProgress moves it on a 0–100 scale, and cancel dismisses it.
 */
package com.solsarel.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条对话框
 */
public class HProgressDialogUtils {

    /**
     * Null whenever no dialog is open, so setProgress and cancel can be called at any time.
     */
    private static ProgressDialog sHorizontalProgressDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        // Dismisses an earlier dialog first so it is not left showing after its reference is
        // overwritten.
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.setCancelable(cancelable);
        sHorizontalProgressDialog.setTitle(title);
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int current) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(current);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}
