/*
 * A dialog whose whole content is one code-built cancel button that dismisses it;
 * setCancelButtonVisibility lets callers hide or show that button.
 */
package com.solsarel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 提示对话框，带取消按钮
 */
public class AlertDialog extends Dialog {

    private final Button cancelButton;

    public AlertDialog(Context context, int theme) {
        super(context, theme);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(cancelButton);
    }

    public void setCancelButtonVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }
}
