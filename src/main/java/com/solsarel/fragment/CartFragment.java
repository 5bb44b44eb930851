/*
 * Web tab that loads the portal's "cart" page through loadPage into the shared fragment_web
 * layout.
 */
package com.solsarel.fragment;

import android.view.View;

import com.solsarel.kjmark.R;

/**
 * 网页标签页：门户的 "#cart" 页面。
 */
public class CartFragment extends BaseFragment {

    @Override
    protected int getReSourceViewId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        loadPage(view, "cart");
    }
}
