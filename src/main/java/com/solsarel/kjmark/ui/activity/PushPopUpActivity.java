/*
 * Receives the title, summary and extras of a notification the user opened, delivered by the push
 * SDK base class. If the "url" extra starts with "http" or "www", WebViewActivity opens with that
 * URL and the title. The activity finishes itself whether or not a page was opened.
 */
package com.solsarel.kjmark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.solsarel.kjmark.WebViewActivity;

import java.util.Map;

/**
 * 用来在后台接收到消息时候做个弹出页
 */
public class PushPopUpActivity extends AndroidPopupActivity {
    static final String TAG = "PushPopUpActivity";


    public static final int CODE_WINDOW = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e(TAG, "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

        String url = extraMap.get("url");
        Log.e(TAG, "url:" +url );
        // A missing "url" key yields null, so nothing opens; any other scheme is ignored too.
        if(url != null && (url.startsWith("http") || url.startsWith("www"))){
            Intent intent = new Intent(PushPopUpActivity.this,WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        // Reached on both branches, so this activity never remains visible.
        finish();
    }
}
