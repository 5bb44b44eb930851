/*
 * Base web container; subclasses change only initTitle and getUrl, both called from onCreate after
 * the shared initWebView setup. The on-screen back button and the system Back key both go through
 * onBackPressed.
 */
package com.solsarel.kjmark;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 网页容器：加载 extra "url"，标题取 extra "title"；返回键先在网页历史里后退，
 * extra "flag" 为 "close" 时直接关闭。
 */
public class WebViewActivity extends Activity {
    protected WebView webView;
    protected View title_layout;
    protected TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate and setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        title_layout = findViewById(R.id.web_title_layout);
        title_text = findViewById(R.id.web_title_text);
        findViewById(R.id.web_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.webview);
        initWebView(this, webView);
        initTitle();
        // Loaded last, after initTitle, so any subclass title changes are in place before the page
        // starts.
        webView.loadUrl(getUrl());
    }

    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        // With no title extra, the layout's own title text stays.
        if (title != null) {
            title_text.setText(title);
        }
    }

    protected String getUrl() {
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("www")) {
            url = "http://" + url;
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        // With flag "close", Back leaves the activity even when the page has history.
        if (webView.canGoBack() && !"close".equals(getIntent().getStringExtra("flag"))) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 网页容器共用的设置：开启 JavaScript，链接留在本 WebView 里打开，
     * 网页选文件时把回调交给 WebChromeReturnActivity。
     */
    public static void initWebView(final Activity activity, WebView webView) {
        // DOM storage is enabled along with JavaScript so pages that use localStorage work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the chooser is handled and the parked callback
                // will be answered later.
                WebChromeReturnActivity.mUploadCallbackAboveL = filePathCallback;
                activity.startActivity(new Intent(activity, WebChromeReturnActivity.class));
                return true;
            }
        });
    }
}
