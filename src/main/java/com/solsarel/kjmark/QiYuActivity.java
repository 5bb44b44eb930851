package com.solsarel.kjmark;

/**
 * 网页容器：按 Bundle "title" 里的页面代码（mbrw、dfh、order 等）打开门户的 sop 页面。
 */
public class QiYuActivity extends WebViewActivity {

    @Override
    protected void initTitle() {
        // "title" 是页面代码，不作标题显示
    }

    @Override
    protected String getUrl() {
        // For example, title "order" loads URL_HEAD + "/sop/index.html#order".
        return Constant.URL_HEAD + "/sop/index.html#" + getIntent().getExtras().getString("title");
    }
}
