/*
 * Login screen built on BaseActivity's hooks. A click shows a progress dialog and posts username
 * and password as a form to Constant.BASE_URL. Both OkHttp outcomes become a Handler message whose
 * obj is the body text or null, so loginResult runs on the main thread after the dialog closes. A
 * JSON reply with success true saves six user fields, starts the push channel and opens
 * MainActivity.
 */
package com.solsarel.kjmark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solsarel.util.GlobalStatic;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录：用户名和密码提交到 Constant.BASE_URL，成功后保存登录信息并进入主页。
 */
public class LoginActivity extends BaseActivity {
    protected EditText login_username;
    protected EditText login_password;
    protected Button login_btn;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, the main thread; the OkHttp callbacks hand results here instead of touching views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed first on every outcome, so the dialog never stays up after a reply or a
            // failure.
            closeProgressDialog();
            loginResult((String) msg.obj);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean loadScope(Bundle extras) {
        return true;
    }

    @Override
    protected void initView() {
        login_username = findViewById(R.id.login_username);
        login_password = findViewById(R.id.login_password);
        login_btn = findViewById(R.id.login_btn);
    }

    @Override
    public void addEvent() {
        login_btn.setOnClickListener(this);
    }

    @Override
    public void callback(int type, int status, Object object) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            login();
        }
    }

    private void login() {
        showProgressDialog();
        RequestBody formBody = new FormBody.Builder()
            .add("username", login_username.getText().toString())
            .add("password", login_password.getText().toString())
            .build();
        Request request = new Request.Builder()
            .url(Constant.BASE_URL)
            .post(formBody)
            .build();
        // A new client per attempt; the call is asynchronous and its callbacks run off the main
        // thread.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A null obj signals a transport failure, which loginResult turns into the generic
                // failure message.
                handler.sendMessage(handler.obtainMessage(0, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is passed on for any HTTP status; only the JSON content decides
                // success.
                handler.sendMessage(handler.obtainMessage(0, response.body().string()));
            }
        });
    }

    private void loginResult(String results) {
        try {
            if (results == null) {
                showMsg(getString(R.string.scr_login_failed));
                return;
            }
            JSONObject object = new JSONObject(results);
            // getBoolean, getJSONObject and getString throw JSONException for a missing or
            // mistyped key, which ends in the generic failure message, e.g. a reply lacking
            // data.usercode fails the whole login.
            if (object.getBoolean("success")) {
                JSONObject data = object.getJSONObject("data");
                // Saved before initCloudChannel, which reads the stored user name to bind the push
                // account.
                GlobalStatic.savaLoginUserConfig(this, data.getString("userName"), data.getString("token"),
                    data.getString("fullName"), data.getString("loginName"), data.getString("loginType"), data.getString("usercode"));
                getLibApplication().initCloudChannel(getApplicationContext());
                startActivity(new Intent(this, MainActivity.class));
                // Finishing keeps login off the back stack, so Back from MainActivity does not
                // return here.
                finish();
            } else {
                showMsg(object.getString("message"));
            }
        } catch (JSONException ex) {
            showMsg(getString(R.string.scr_login_failed));
        }
    }
}
