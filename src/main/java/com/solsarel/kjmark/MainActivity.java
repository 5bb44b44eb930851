/*
 * Hosts six tab fragments in one container, switched through a bottom indicator, and checks a
 * stored login token and the app version against a server on start. onCreate may prompt for
 * notification permission, then either opens LoginActivity or posts the saved token for a fresh
 * one, and builds the widgets and tab 0. Both network calls are enqueued on OkHttp worker threads;
 * the version callback passes the download path to the main-thread handler, which shows a
 * non-cancelable update dialog. The update APK is downloaded through XUpdate and installed only
 * when its package name and signatures match the installed app. Back presses, permission results
 * and activity results are passed to the current tab fragment when it is one of the types that
 * handle them.
 */
package com.solsarel.kjmark;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.solsarel.application.LibApplication;
import com.solsarel.fragment.CartFragment;
import com.solsarel.fragment.CatFragment;
import com.solsarel.fragment.HomeFragment;
import com.solsarel.fragment.MineFragment;
import com.solsarel.fragment.QiYuFragment;
import com.solsarel.fragment.ServiceFragment;
import com.solsarel.util.DataDefine;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.utils.HProgressDialogUtils;
import com.solsarel.utils.NotifyUtils;
import com.solsarel.view.ViewIndicator;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
    /**
     * Tabs indexed 0 to 5 in the order the indicator uses; an entry may be set to null so that
     * showFragment builds a fresh instance the next time that tab is shown.
     */
    public Fragment[] mFragments;
    /**
     * The fragment now visible in fragment_content. showFragment hides it before showing another,
     * and key, permission and activity results are routed to it.
     */
    private Fragment currentContent;
    public ViewIndicator indicator;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    private RelativeLayout out_layout;
    private RelativeLayout fragment_content;
    private Button take_button;
    private Button album_button;
    private Button cancel_button;
    protected String version;
    /**
     * Built with the no-argument constructor while the activity is being created, so it is bound
     * to the main looper and lets OkHttp callback threads reach the UI. Every message, whatever
     * its what and arg1, is taken as an update notice whose obj is the download URL.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String msgText = msg.obj.toString();
            showupdateDialog(2, msgText);

        }
    };

    String[] permissions = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET
    };

    private static final int MY_PERMISSION_ACCESS_COARSE_LOCATION = 11;
    private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The prompt cannot be cancelled by back or outside touch; "是" opens the notification
        // settings, "否" just closes it, and startup continues underneath because show() does not
        // wait for an answer.
        boolean isOpened = NotifyUtils.isNotifyPermissionOpen(this);
        if (!isOpened) {
            new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("通知权限未打开，是否前去打开？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotifyUtils.openNotifyPermissionSetting(MainActivity.this);
                    }
                })
                .setNegativeButton("否", null).show();
        }
        // A missing token or user code means no saved session, so the login page opens; otherwise
        // the token is checked on the server. Either way the widgets and tabs are still built
        // below, so this activity sits under the login page.
        String Token = getUserToken();
        String usercode = getUsercode();
        if (StringUtils.isEmpty(Token) || StringUtils.isEmpty(usercode)) {
            OpenLoginUI();
        } else {
            String url = "https://dev.shop.example/rest/tokenLogin";
            checkToken(url, Token);
        }
        // initWidget must run first because setFragmentIndicator in initView uses the indicator
        // view it looks up.
        initWidget();
        initView();
    }


    private void OpenLoginUI() {
        Intent _intent = new Intent(this, LoginActivity.class);
        startActivity(_intent);
    }

    public String getUserToken() {
        return GlobalStatic.getLoginToken(this);
    }

    public String getUsercode() {
        return GlobalStatic.getLoginUsercode(this);
    }

    private void initWidget() {

        fragment_content = findViewById(R.id.fragment_content);
        indicator = findViewById(R.id.indicator);
        out_layout = findViewById(R.id.out_layout);
        take_button = findViewById(R.id.take_button);
        album_button = findViewById(R.id.album_button);
        cancel_button = findViewById(R.id.cancel_button);
    }

    /**
     * 用本地token重新登录，成功则保存新token，否则打开登录页
     */
    private void checkToken(final String url, String Token) {
        // The call is enqueued, so this returns at once and the callbacks run on an OkHttp thread.
        // A network failure is only logged and leaves the user where they are; success false, or a
        // body that is not JSON with the expected keys, opens the login page.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
            .add("token", Token)
            .build();
        Request request = new Request.Builder()
            .url(url)
            .post(formBody)
            .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                String _ret = StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage();
                Log.i("HomeFragment", _ret);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String results = response.body().string();
                    JSONObject object = new JSONObject(results);
                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    boolean success = object.getBoolean("success");
                    if (success) {
                        // On success data holds the new token. The other login fields are read
                        // back and saved again unchanged, since the save call takes every field
                        // together with the token.
                        String userToken = object.getString("data");
                        String fullName = GlobalStatic.getLoginfullName(MainActivity.this);
                        String userName = GlobalStatic.getLoginUserName(MainActivity.this);
                        String loginName = GlobalStatic.getLoginName(MainActivity.this);
                        String loginType = GlobalStatic.getLoginType(MainActivity.this);
                        String usercode = GlobalStatic.getLoginUsercode(MainActivity.this);
                        GlobalStatic.savaLoginUserConfig(MainActivity.this,
                            userName, userToken, fullName, loginName, loginType, usercode);
                        ((LibApplication) getApplication()).initCloudChannel(getApplicationContext());
                    } else {
                        OpenLoginUI();
                    }
                } catch (JSONException ex) {
                    Log.i("LoginActivity", ex.getMessage());
                    OpenLoginUI();
                }
            }
        });
    }

    protected void initView() {
        String _tagview = "aj MainActivity";
        // All six tabs are created eagerly here, though showFragment recreates any entry that is
        // later set to null.
        mFragments = new Fragment[]{new HomeFragment(),
            new CatFragment(),
            new CartFragment(),
            new ServiceFragment(),
            new MineFragment(),
            new QiYuFragment()};
        // A placeholder that is never added, so the first showFragment(0) sees a different
        // fragment and has something to hide.
        currentContent = new Fragment();
        setFragmentIndicator(0);
        Log.i("ReqJson", _tagview+" initView()");

        try {
            // version must be set before the request because the callback compares the server's
            // version string with it; an exception from either step is only printed and skips the
            // update check.
            version = getVersionName();

            String versionUrl = "http://dev.shop.example/rest/getVersion";
            loadData(versionUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    public void loadData(String url) {
        // With no network a toast is shown and no version request is made.
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            loadVersion(url);
        }
    }

    private void loadVersion(final String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient();

        // The map stays empty, so the posted JSON body is just {}.
        HashMap<String, String> params = new HashMap<String, String>();


        String jsontext = JSON.toJSONString(params);
        RequestBody body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsontext);
        Request request = new Request.Builder()
            .url(url)
            .post(body)
            .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                String _ret = StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage();
                Log.i("Versioninfo", _ret);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String results = response.body().string();
                    JSONObject object = new JSONObject(results);
                    int code = object.getInt("code");
                    String msg = object.getString("message");
                    boolean success = object.getBoolean("success");
                    // data must be a JSON string holding path and version. When the server's
                    // version string is not equal to the installed versionName, for example
                    // "1.3.0" against "1.2.5", path goes to the handler as type 27 and the update
                    // dialog appears. A missing key throws JSONException, which is only logged, so
                    // no dialog is shown.
                    if (success) {
                        Log.i("banben", object.toString());
                        String resultData = object.getString("data");
                        JSONObject jsonObject = new JSONObject(resultData);
                        String path = jsonObject.getString("path");
                        String oldVersion = jsonObject.getString("version");
                        if(!oldVersion.equals(version)){
                            sendMessage(27 , 0 , path);
                        }
                    }
                } catch (JSONException ex) {
                    Log.i("Versioninfo", ex.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * Fills a pooled Message and posts it to the handler, which lets worker threads call it
     * because delivery happens on the main thread.
     */
    public void sendMessage(int type, int fromId, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = type;
        msg.arg1 = fromId;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Each handling fragment type gets the press first; when its onKeyDown returns true
            // the press counts as consumed and the exit logic below is skipped.
            if (currentContent instanceof CatFragment) {
                CatFragment fragment = (CatFragment) currentContent;
                if (fragment.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (currentContent instanceof CartFragment) {
                CartFragment fragment = (CartFragment) currentContent;
                if (fragment.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (currentContent instanceof HomeFragment) {
                HomeFragment fragment = (HomeFragment) currentContent;
                if (fragment.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            if (currentContent instanceof QiYuFragment) {
                QiYuFragment fragment = (QiYuFragment) currentContent;
                if (fragment.onKeyDown(keyCode, event)) {
                    return false;
                }
            }
            // Two presses within 2000 ms leave the app. A press at 10000 ms shows the toast and
            // stores 10000; a second at 11500 gives 1500, not over 2000, so the home screen is
            // opened and the process ends with System.exit(0). A second press at 12500 gives 2500
            // and shows the toast again instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, getString(R.string.press_again_the_back_button_to_exit_the_program), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                System.exit(0);
            }
            // Back is always reported as unhandled after this branch, so super.onKeyDown is never
            // reached for it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    public void showupdateDialog(int type, String downUrl) {
        // Only type 2 leads to the dialog, and the handler always passes 2.
        if (type == 2) {
            mustToUpdate(downUrl);
        }
    }

    public void mustToUpdate(String downUrl) {
        // The dialog has no negative button and cannot be cancelled, so the user's only way out is
        // to tap "立即更新", which closes it and starts the download.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("检测到软件需要更新！");
        builder.setTitle("提示");
        builder.setCancelable(false);
        Uri content_url = Uri.parse(downUrl);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                File externalCacheDir = null;
                // The APK cache directory lies under external storage; a plain file already at
                // that path is deleted so the directory can be made. When storage is not mounted
                // or the directory cannot be created, the tap does nothing more.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    externalCacheDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.solsarel.kjmark/cache/app/");
                    if (externalCacheDir.exists() && !externalCacheDir.isDirectory()) {
                        externalCacheDir.delete();
                    }
                    if (externalCacheDir.isDirectory() || externalCacheDir.mkdirs()) {
                        XUpdate.newBuild(MainActivity.this)
                            .apkCacheDir(externalCacheDir.getPath()).build()
                            .download(content_url.toString(), new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(MainActivity.this, "下载进度", false);
                                }

                                @Override
                                public void onProgress(float progress, long total) {
                                    // Scaled by 100 and rounded, so a progress of 0.456 sets the
                                    // bar to 46.
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    HProgressDialogUtils.cancel();
                                    // The downloaded file is handed to the installer only when
                                    // isSignedLikeInstalledApp accepts it; otherwise it is deleted
                                    // and nothing else is shown.
                                    if (isSignedLikeInstalledApp(file)) {
                                        _XUpdate.startInstallApk(MainActivity.this, file);
                                    } else {
                                        file.delete();
                                    }
                                    return false;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Only the progress dialog is closed; the error is not
                                    // reported, and the update dialog is already gone.
                                    HProgressDialogUtils.cancel();
                                }
                            });

                    }
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true only for an existing regular file whose archive info names this app's package
     * and whose signature array is non-empty and equal, element by element and in order, to the
     * installed package's signatures. An unreadable archive, another package name or missing
     * installed info gives false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                && installed.signatures != null
                && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setFragmentIndicator(int which) {
        showFragment(which);
        // The indicator's selection is set through a static method, then the tap listener is
        // installed.
        ViewIndicator.setIndicator(which);
        indicator.setOnIndicateListener(new ViewIndicator.OnIndicateListener() {

            @Override
            public void onIndicate(View v, int which) {
                boolean isLoginState = ((LibApplication) (MainActivity.this)
                    .getApplication()).isLogin();
                // When the application reports no login, the cached home fragment is dropped on
                // every tab tap, so the next visit to tab 0 builds a new HomeFragment.
                if (!isLoginState) {
                    mFragments[0] = null;
                }
                showFragment(which);
            }
        });
    }

    public void showFragment(int index) {
        // Entries that were nulled are rebuilt here; an index outside 0 to 5 throws at the array
        // access.
        if (mFragments[index] == null) {
            switch (index) {
                case 0:
                    mFragments[index] = new HomeFragment();
                    break;
                case 1:
                    mFragments[index] = new CatFragment();
                    break;
                case 2:
                    mFragments[index] = new CartFragment();
                    break;
                case 3:
                    mFragments[index] = new ServiceFragment();
                    break;
                case 4:
                    mFragments[index] = new MineFragment();
                case 5:
                    mFragments[index] = new QiYuFragment();
            }
        }
        // Showing the tab that is already current does nothing.
        if (currentContent != mFragments[index]) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment still attached under the tag "tab" plus index that is not the current
            // array entry is removed. For example, after onResume nulls mFragments[0], the rebuilt
            // HomeFragment replaces the old one still attached as "tab0".
            Fragment old = fragmentManager.findFragmentByTag("tab" + index);
            if (old != null && old != mFragments[index])
                transaction.remove(old);
            // New fragments are added with that tag and existing ones are just shown; the previous
            // fragment is only hidden, so its view and state are kept.
            if (!mFragments[index].isAdded())
                transaction.hide(currentContent)
                    .add(R.id.fragment_content, mFragments[index], "tab" + index).commit();
            else
                transaction.hide(currentContent).show(mFragments[index]).commit();
            currentContent = mFragments[index];
        }
    }

    private void insertDummyLocationWrapper() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), MY_PERMISSION_ACCESS_COARSE_LOCATION);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results reach the current fragment only for these four types; any other current fragment
        // gets nothing.
        if (currentContent instanceof MineFragment) {
            ((MineFragment) currentContent).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (currentContent instanceof QiYuFragment) {
            ((QiYuFragment) currentContent).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (currentContent instanceof HomeFragment) {
            ((HomeFragment) currentContent).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (currentContent instanceof CatFragment) {
            ((CatFragment) currentContent).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one right after onCreate, drops tabs 0 and 1 so each
        // is rebuilt when next selected. The fragment on screen stays in currentContent until
        // another tab is shown, and the tag check in showFragment then removes the old instance.
        mFragments[0] = null;
        mFragments[1] = null;
    }

    public LibApplication getLibApplication() {
        // Throws ClassCastException if the application object is not a LibApplication.
        return (LibApplication) getApplication();
    }


    /**
     * These views are found in this activity's layout and are exposed only through these getters.
     */
    public RelativeLayout getPhotoLayout() {
        return out_layout;
    }

    public Button getTakeButton() {
        return take_button;
    }

    public Button getAlbumButton() {
        return album_button;
    }

    public Button getCancelButton() {
        return cancel_button;
    }

    public void showMsg(String msg) {
        // Shows the text through DataDefine's error prompt with this activity as context.
        DataDefine.showErrorPrompt(MainActivity.this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // As with permission results, only the current fragment receives the result, and only when
        // it is one of these four types.
        if (currentContent instanceof MineFragment) {
            MineFragment fragment = (MineFragment) currentContent;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (currentContent instanceof CartFragment) {
            CartFragment fragment = (CartFragment) currentContent;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (currentContent instanceof CatFragment) {
            CatFragment fragment = (CatFragment) currentContent;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (currentContent instanceof HomeFragment) {
            HomeFragment fragment = (HomeFragment) currentContent;
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }
}
