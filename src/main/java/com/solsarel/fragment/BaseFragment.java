/*
 * Base class for MainActivity's tab fragments. onCreateView stores the host as MainActivity before
 * initView, so subclasses can use activity inside initView. Web tabs call loadPage, which sets
 * webView. onKeyDown is a plain method, not a Fragment callback, so it only acts when a caller
 * forwards keys to it. It returns false for tabs that never loaded a page. permissionDialogShow is
 * a standalone helper that sends the user to system settings.
 */
package com.solsarel.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.solsarel.kjmark.Constant;
import com.solsarel.kjmark.MainActivity;
import com.solsarel.kjmark.R;
import com.solsarel.kjmark.WebViewActivity;

/**
 * MainActivity 各标签页的基类：onCreateView 加载 getReSourceViewId() 的布局，再交给 initView。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected MainActivity activity;
    protected WebView webView;

    protected abstract int getReSourceViewId();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if this fragment is hosted by any other activity.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(getReSourceViewId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 网页标签页：在 R.id.webview 里打开门户的 sop 页面 page。
     */
    protected void loadPage(View view, String page) {
        // The layout passed in must contain R.id.webview; the page name becomes the URL fragment,
        // e.g. "cart" gives URL_HEAD + "/sop/index.html#cart".
        webView = view.findViewById(R.id.webview);
        WebViewActivity.initWebView(activity, webView);
        webView.loadUrl(Constant.URL_HEAD + "/sop/index.html#" + page);
    }

    /**
     * 返回键先在网页历史里后退，后退了返回 true。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView stays null on tabs that never called loadPage, so those always return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Not cancelable and given only a positive button, so the user can leave it only through that
     * button, which also hides overlay.
     */
    public void permissionDialogShow(String message, final Context ctx, final LinearLayout overlay) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // API 21 and up opens the general settings screen; older versions open this app's
                // details page, addressed by a package: URI built from ctx.
                if (Build.VERSION.SDK_INT >= 21) {
                    startActivity(new Intent("android.settings.SETTINGS"));
                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
                    startActivity(intent);
                }
                overlay.setVisibility(View.GONE);
            }
        });
        builder.create().show();
    }
}
