/*
 * Builds the settings screen: it binds the views, shows the stored avatar, nickname and account
 * name, and routes taps on its rows to other screens or to logout. initView must run initWidget
 * before anything touches the view fields, since they stay null until then. Logout and account
 * cancellation share one path: it clears the saved login values, asks the push service to unbind
 * the account and opens the login screen without waiting for the unbind result. A successful
 * request of type 3, reported through callback, sends the user to the main screen instead.
 */
package com.solsarel.kjmark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solsarel.util.DialogUtils;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.view.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

public class SetActivity extends BaseActivity {
    /**
     * Every view field below is assigned in initWidget, and the clickable ones use this activity
     * as their listener so taps reach onClick.
     */
    protected RelativeLayout log_out_yh;
    protected RelativeLayout user_about_rl;
    protected ImageButton back_btn;
    protected RelativeLayout user_pwd_rl;
    protected Button user_btn_quit;
    protected RelativeLayout rlayout_yszc;
    protected TextView lv_text;
    protected TextView name_text;
    protected CircleImageView head_img;


    @Override
    public int getContentViewId() {
        return R.layout.activity_set;
    }

    @Override
    public boolean loadScope(Bundle extras) {
        // Accepts any extras, including none, so the screen always opens.
        return true;
    }

    @Override
    protected void initView() {

        // Must come first, because setHeadImageView and the setText calls below dereference fields
        // that initWidget assigns.
        initWidget();
        setHeadImageView();
        //设置昵称
        String loginfullName = GlobalStatic.getLoginfullName(SetActivity.this);
        lv_text.setText(loginfullName);
        //设置账号
        String loginUserName = GlobalStatic.getLoginUserName(SetActivity.this);
        name_text.setText(loginUserName);


    }

    @Override
    public void addEvent() {

    }

    private void initWidget() {
        head_img = (CircleImageView) findViewById(R.id.head_img);
        name_text = (TextView) findViewById(R.id.name_text);
        lv_text = (TextView) findViewById(R.id.lv_text);
        user_about_rl = (RelativeLayout) findViewById(R.id.user_about_rl);
        user_about_rl.setOnClickListener(this);
        user_btn_quit = (Button) findViewById(R.id.user_btn_quit);
        user_btn_quit.setOnClickListener(this);
        back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        user_pwd_rl = (RelativeLayout) findViewById(R.id.user_pwd_rl);
        user_pwd_rl.setOnClickListener(this);
        log_out_yh = (RelativeLayout) findViewById(R.id.log_out_yh);
        log_out_yh.setOnClickListener(this);
        rlayout_yszc = (RelativeLayout) findViewById(R.id.rlayout_yszc);
        rlayout_yszc.setOnClickListener(this);
    }

    public void setHeadImageView() {
        // The avatar path is stored per account and looked up by the current login user name; when
        // nothing is stored, head_img keeps whatever it already shows.
        String headImagePath = GlobalStatic.getfromFile(SetActivity.this, GlobalStatic.getLoginUserName(SetActivity.this));
        if (!StringUtils.isEmpty(headImagePath)) {
            Uri imageUri = Uri.parse(headImagePath);
            Bitmap bitmap = decodeUriAsBitmap(imageUri);//解析图片
            head_img.setImageBitmap(bitmap); //设置Bitmap
        }
    }


    /**
     * Returns null when the stream cannot be opened or read, and BitmapFactory also yields null
     * for data it cannot decode. The try-with-resources closes the stream in both the success and
     * the failure case.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }


    @Override
    public void callback(int type, int status, Object object) {
        // 请求类型 3 成功后回到主页
        if (status == 0 && type == 3) {
            startActivity(new Intent(SetActivity.this, MainActivity.class));
            // finish removes the settings screen, so pressing back from the main screen does not
            // return here.
            finish();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_pwd_rl: //修改密码
                Intent intent = new Intent(SetActivity.this, WebViewNullAction.class);
                // Extras are passed as strings, so the visibility flag is the text "true", not a
                // boolean.
                intent.putExtra("titel_visible", "true");
                intent.putExtra("url", "https://dev.example/gchangepwd/gchangepwd.html");
                startActivity(intent);

                break;

            case R.id.user_btn_quit: //退出登录
                logout();
                break;

            case R.id.back_btn://导航返回
                finish();
                break;

            case R.id.user_about_rl://进入关于
                startActivity(new Intent(SetActivity.this, AboutsActivity.class));
                break;

            case R.id.rlayout_yszc:      //隐私政策
                Intent intentww = new Intent(SetActivity.this, WebViewActivity.class);
                intentww.putExtra("url", "https://app.example/templates/about/kjfwxy.html");
                intentww.putExtra("title", "隐私政策");
                intentww.putExtra("flag", "close");
                startActivity(intentww);
                break;

            case R.id.log_out_yh:         //注销账号
                // Confirming only runs the same logout as the quit button; nothing else happens on
                // the positive button.
                DialogUtils.confirmDialog(
                        "是确定要注销账号吗？",
                        SetActivity.this, new DialogUtils.DialogCallBack() {
                            @Override
                            public void onPositiveButton(Object dialog) {
                                SetActivity.this.logout();

                            }
                        });


                break;
            default:
                break;
        }
    }

    private void OpenLoginUI() {
        startActivity(new Intent(SetActivity.this, LoginActivity.class));
    }


    /**
     * 退出登录方法
     */
    public void logout() {
        // Keeps the current user name and writes empty strings into the other five values.
        GlobalStatic.savaLoginUserConfig(SetActivity.this, GlobalStatic.getLoginUserName(SetActivity.this), "", "", "", "", "");
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Both callbacks are empty, so an unbind failure is neither reported nor retried.
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });
        // The login screen opens right away, before the unbind call finishes, and finish then
        // drops this screen from the back stack.
        OpenLoginUI();
        finish();
    }


}
