/*
 * Keeps the parent's title text, then hides the whole title bar for any other titel_visible value,
 * including a missing one.
 */
package com.solsarel.kjmark;

import android.view.View;

/**
 * 网页容器：标题栏只在 extra "titel_visible" 为 "true" 时显示。
 */
public class WebViewNullAction extends WebViewActivity {

    @Override
    protected void initTitle() {
        super.initTitle();
        if (!"true".equals(getIntent().getStringExtra("titel_visible"))) {
            title_layout.setVisibility(View.GONE);
        }
    }
}
