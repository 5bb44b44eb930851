/*
 * Builds and shows a two-button confirmation dialog. Only the 确定 button reaches the caller,
 * through DialogCallBack, and 取消 has no listener, so it just closes the dialog.
 */
package com.solsarel.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public interface DialogCallBack {
        void onPositiveButton(Object dialog);
    }

    /** 确认对话框，点确定时回调 */
    public static void confirmDialog(String message, Context context, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The DialogInterface is passed on typed as Object, so a callback must
                        // cast it before using it as a dialog.
                        callBack.onPositiveButton(dialog);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
