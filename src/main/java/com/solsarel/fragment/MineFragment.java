/*
 * Shows the user's profile screen: login name and nickname, a saved avatar, order-status
 * shortcuts, and three grids of function tiles whose positions map to activities or web pages.
 * Tapping the avatar opens a photo sheet supplied by the host activity. The camera or album path
 * checks a runtime permission, prepares a fresh file in PHOTO_DIR, and gets its result back
 * through onActivityResult. There the image is cropped, saved per nickname in GlobalStatic and
 * decoded into head_img. The scan icon first asks for its permission set, then starts the HMS
 * scanner, and the decoded text is opened as a page. fromFile carries the target image Uri from
 * take or select into the later result callbacks, so those calls must come in that order.
 */
package com.solsarel.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.solsarel.adapter.BusinessGridViewAdapter;
import com.solsarel.adapter.GridViewDataMineAdapter;
import com.solsarel.adapter.LogisticsGridViewAdapter;
import com.solsarel.kjmark.Constant;
import com.solsarel.kjmark.HOrderActivity;
import com.solsarel.kjmark.HReturnActivity;
import com.solsarel.kjmark.HStockActivity;
import com.solsarel.kjmark.MainActivity;
import com.solsarel.kjmark.PullMoneyActivity;
import com.solsarel.kjmark.QiYuActivity;
import com.solsarel.kjmark.R;
import com.solsarel.kjmark.ReconciliationActivity;
import com.solsarel.kjmark.SetActivity;
import com.solsarel.kjmark.TransMasterActivity;
import com.solsarel.kjmark.WebViewActivity;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.PhotoTools;
import com.solsarel.util.StringUtils;
import com.solsarel.view.CircleImageView;
import com.solsarel.view.MyDefineGridView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment, which provides the inherited activity field, the layout hook and the
 * initView callback. This fragment is the click listener for its own widgets and for the host
 * activity's photo-sheet buttons.
 */
public class MineFragment extends BaseFragment {
    /**
     * Request code given to ScanUtil.startScan and matched in onActivityResult to read the scan
     * result. It shares that switch with TAKE_PICTURE, CROP_PICTURE and CHOOSE_PICTURE, so all
     * four values must stay distinct.
     */
    private static final int SCAN_REQUEST_CODE = 5;
    /**
     * Resumes the action that onClick paused for a runtime permission. If the first result is
     * granted, each request code hides the overlay and resumes its own action; otherwise a
     * permission dialog is shown over the overlay. Only grantResults[0] is read. So for MY_SCAN,
     * which can ask for several permissions at once, the scanner starts once the first one
     * requested is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch(requestCode){
            case MY_CAMERA:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    overlay.setVisibility(View.GONE);
                    take();

                } else {
                    permissionDialogShow("需要摄像头权限，当前权限没有打开", activity, overlay);
                }
                break;
            case MY_PHOTOFILE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    overlay.setVisibility(View.GONE);
                    select();

                } else {
                    permissionDialogShow("需要摄像头权限，当前权限没有打开", activity, overlay);
                }
                break;
            case MY_SCAN:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    overlay.setVisibility(View.GONE);
                    // Same scanner launch as the sm_img click, reached when
                    // insertDummyCameraWrapper had to send a request first.
                    ScanUtil.startScan(activity, SCAN_REQUEST_CODE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.ALL_SCAN_TYPE).create());

                } else {
                    permissionDialogShow("需要摄像头权限，当前权限没有打开", activity, overlay);
                }
                break;
        }

        // Runs after the switch, so the base class still receives every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Permission request codes, each handled by one case in onRequestPermissionsResult.
     */
    private static final int MY_SCAN = 14;
    private static final int MY_CAMERA = 15;
    private static final int MY_PHOTOFILE = 16;
    /**
     * Profile views and grid adapters. The adapters are built in initView before the views are
     * bound, because initWidget and setGridView attach them.
     */
    protected CircleImageView head_img;
    protected MyDefineGridView func_gridview_data;
    protected MyDefineGridView func_gridview_logistics;
    protected MyDefineGridView func_gridview_business;
    protected GridViewDataMineAdapter gridViewDataMineAdapter;
    protected BusinessGridViewAdapter businessGridViewAdapter;
    protected LogisticsGridViewAdapter logisticsGridViewAdapter;
    protected TextView name_text;
    protected TextView lv_text;
    /**调用相机拍照*/
    private static final int TAKE_PICTURE = 1;
    /**裁切图片*/
    private static final int CROP_PICTURE = 2;
    /**从相册选择图片*/
    private static final int CHOOSE_PICTURE = 3;
    /**
     * Last decoded avatar, replaced each time initView or setHeadImageView loads an image.
     */
    private Bitmap bitmap;
    /**
     * The photo sheet and its three buttons come from the host activity in initView, so they are
     * not part of this fragment's own layout.
     */
    private RelativeLayout out_layout;
    private Button take_button, album_button, cancel_button;

    /**
     * Order-status shortcuts; each opens QiYuActivity with its own title key in onClick.
     */
    protected LinearLayout dshh_layout, dfh_layout, layout_yfh, layout_dkp, layout_order;
    /**
     * Login-type codes. WLS and WLSKH are compared with GlobalStatic.getLoginType to decide which
     * TransMasterActivity mode a user may open.
     */
    private static final String WLS = "bpt";
    private static final String WLSKH = "bpa";
    private static final String YWY = "aus";

    // 在SD卡目录下创建一个专门用于该应用程序的照片缓存目录，用于存放拍摄的照片
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.solsarel.kjmark/file/pic/");
    /**
     * Target file of the current take or select call. It is recreated on every call, so each
     * capture or pick gets a new name from PhotoTools.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片

    protected ImageButton  sm_img, sz_img;
    protected LinearLayout linl_collect, linl_label;

    /**
     * Uri of mCurrentPhotoFile, handed to the camera or picker. It stays null until take or select
     * runs, and the photo results in onActivityResult are ignored while it is null.
     */
    private Uri fromFile = null;
    /**
     * Permissions checked before scanning; insertDummyCameraWrapper requests only those not yet
     * granted.
     */
    String [] scan_permission = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET};
    /**
     * Explanation panel shown while a permission request is pending. title_ove and info_ove are
     * filled per request, and a granted result hides the panel again.
     */
    private LinearLayout overlay;
    private TextView title_ove, info_ove;

    @Override
    protected int getReSourceViewId() {
        return R.layout.fragment_mine;
    }


    /**
     * Binds views from the inflated layout, registers this fragment as click listener, fills the
     * name labels and wires the item clicks of the three grids. Each grid switches on the item
     * position, so every Constant value must equal the index of its tile in the matching adapter.
     * A position with no case does nothing.
     */
    private void initWidget(View view){
        sm_img = view.findViewById(R.id.sm_img);
        sm_img.setOnClickListener(this);
        sz_img = view.findViewById(R.id.sz_img);
        sz_img.setOnClickListener(this);
        head_img = view.findViewById(R.id.head_img);
        head_img.setOnClickListener(this);
        linl_collect = view.findViewById(R.id.linl_collect);
        linl_collect.setOnClickListener(this);
        linl_label = view.findViewById(R.id.linl_label);
        linl_label.setOnClickListener(this);
        name_text = view.findViewById(R.id.name_text);

        dshh_layout = view.findViewById(R.id.dshh_layout);
        dshh_layout.setOnClickListener(this);
        dfh_layout = view.findViewById(R.id.dfh_layout);
        dfh_layout.setOnClickListener(this);
        layout_yfh = view.findViewById(R.id.layout_yfh);
        layout_yfh.setOnClickListener(this);
        layout_dkp = view.findViewById(R.id.layout_dkp);
        layout_dkp.setOnClickListener(this);
        layout_order = view.findViewById(R.id.layout_order);
        layout_order.setOnClickListener(this);
        lv_text = view.findViewById(R.id.lv_text);

        // lv_text shows the login name and name_text the user name. Both are read from
        // GlobalStatic each time the view is built.
        String loginName = GlobalStatic.getLoginName(activity);
        lv_text.setText(loginName);
        /** 设置昵称 */
        String nickname = GlobalStatic.getLoginUserName(activity);
        name_text.setText(nickname);

        func_gridview_data = (MyDefineGridView) view.findViewById(R.id.func_gridview_data);
        if (func_gridview_data != null) {
            func_gridview_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Every case opens QiYuActivity and differs only in the title string put into
                    // the bundle.
                    switch (position){
                        case Constant.DATA_MB:
                            Intent intent = new Intent(activity, QiYuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title","mbrw");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.DATA_CXCX:
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","cxfx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.DATA_FL:
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","flfx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.DATA_TJCX:
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","tjfx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.DATA_GFXSDA:
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","gfxsda");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.DATA_PROJECT:
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","project");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                    }

                }
            });
        }
        func_gridview_logistics = (MyDefineGridView) view.findViewById(R.id.func_gridview_logistics);
        // logisticsGridViewAdapter is already set because initView creates the adapters before
        // calling initWidget.
        func_gridview_logistics.setAdapter(logisticsGridViewAdapter);
        func_gridview_logistics.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (func_gridview_logistics != null) {
            func_gridview_logistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    switch (position){
                        case Constant.DATA_HDQR:
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", "http://dev.example/hykj/ghdorder/ghdorder.html");
                            startActivity(intent);
                            break;
                        case Constant.DATA_HDHISTORY:
                            intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", "http://dev.example/hykj/ghdorder/ghdhistory.html");
                            startActivity(intent);
                            break;
                        case Constant.DATA_WLZDCH:
                            // Only login types WLS and WLSKH open TransMasterActivity with the wls
                            // flag; any other type gets a toast instead. equals is called on the
                            // returned type, so getLoginType must not return null here.
                            String wlh = GlobalStatic.getLoginType(activity);
                            if(wlh.equals(WLS) || wlh.equals(WLSKH)){
                                intent = new Intent(activity, TransMasterActivity.class);
                                intent.putExtra("wls", "wls");
                                startActivity(intent);
                            }else {
                                Toast.makeText(activity, "请使用商务组单查询功能！", Toast.LENGTH_SHORT).show();
                            }

                            break;
                    }

                }
            });
        }
        func_gridview_business = (MyDefineGridView) view.findViewById(R.id.func_gridview_business);
        // The business grid uses the same order of setup as the logistics grid: adapter,
        // transparent selector, then item clicks.
        func_gridview_business.setAdapter(businessGridViewAdapter);
        func_gridview_business.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (func_gridview_business != null) {
            func_gridview_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    switch (position){
                        case Constant.BUSINESS_PULLMONEY:   //交款
                            Intent intent = new Intent(activity, PullMoneyActivity.class);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_HSTOCK://库存
                            intent = new Intent(activity, HStockActivity.class);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_RECONCILIATION://对账
                            intent = new Intent(activity, ReconciliationActivity.class);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_HBACK://退货
                            intent = new Intent(activity, HReturnActivity.class);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_MASTER:// 业务组单
                            String wlh = GlobalStatic.getLoginType(activity);

                            // The reverse rule of the logistics grid: WLS users get a toast, and
                            // every other type, WLSKH included, opens TransMasterActivity with the
                            // kh flag. A WLSKH user can therefore reach both modes.
                            if(wlh.equals(WLS)){
                                Toast.makeText(activity, "请使用物流商组单查询功能！", Toast.LENGTH_SHORT).show();
                            }else {
                                intent = new Intent(activity, TransMasterActivity.class);
                                intent.putExtra("wls", "kh");
                                startActivity(intent);
                            }

                            break;
                        case Constant.BUSINESS_JXXY://交易信用
                            intent = new Intent(activity, QiYuActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title","jxxy");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_ORDER:// 门户品订单查询
                            intent = new Intent(activity, HOrderActivity.class);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS__TJCX:// 交款查询
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","tjcx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS__CXCX:// 承销查询
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","cxcx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS__FL:// 分流查询
                            intent = new Intent(activity, QiYuActivity.class);
                            bundle = new Bundle();
                            bundle.putString("title","flcx");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS__INPUTPULL:// 委托支付
                            intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", "http://dev.example/hykj/gpayment/gpaymentLists.html");
                            startActivity(intent);
                            break;
                        case Constant.BUSINESS_FPCX:// 固化签署
                            intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", "http://dev.example/hykj/gfpLists/gfpLists.html");
                            startActivity(intent);
                            break;
                    }

                }
            });
        }
        // The overlay views are looked up last. They are used only from click and permission
        // callbacks, which run after initView has finished.
        overlay = view.findViewById(R.id.overlay);
        title_ove = view.findViewById(R.id.title_ove);
        info_ove = view.findViewById(R.id.info_ove);
    }

    /**
     * Builds the screen in a fixed order. It creates the adapters first, because initWidget and
     * setGridView attach them. Then it binds the widgets, sizes the data grid, takes the photo
     * sheet from the host activity and restores the avatar saved for the current nickname.
     */
    @Override
    protected void initView(View view) {
        businessGridViewAdapter = new BusinessGridViewAdapter(getActivity());
        gridViewDataMineAdapter = new GridViewDataMineAdapter(getActivity());
        logisticsGridViewAdapter = new LogisticsGridViewAdapter(getActivity());
        initWidget(view);
        setGridView();

        // These getters are called on the inherited activity, so the host activity must supply the
        // photo sheet and its buttons before this fragment's view is built.
        out_layout = activity.getPhotoLayout();
        out_layout.setOnClickListener(this);
        take_button = activity.getTakeButton();
        take_button.setOnClickListener(this);
        album_button = activity.getAlbumButton();
        album_button.setOnClickListener(this);
        cancel_button = activity.getCancelButton();
        cancel_button.setOnClickListener(this);

        String nickname = GlobalStatic.getLoginUserName(activity);
        // The avatar Uri is stored per nickname, so each user gets their own saved image. An empty
        // value leaves head_img with the image set by the layout.
        String headImageUri = GlobalStatic.getfromFile(activity, nickname);
        if(!StringUtils.isEmpty(headImageUri)){
            // decodeUriAsBitmap returns null when the stored Uri no longer opens, and that null is
            // passed straight to head_img.
            bitmap = decodeUriAsBitmap(Uri.parse(headImageUri));
            head_img.setImageBitmap(bitmap);
        }

    }
    /**
     * Gives the data grid a fixed width of 534 dp and six unstretched columns, so its tiles keep a
     * set size instead of following the screen width.
     */
    private void setGridView() {
        int widthDp = 534;
        int widthPx,horizontalSpacingDp;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;

        // Converts dp to px. At density 3.0 the grid is 534 * 3 = 1602 px wide; the cast drops any
        // fraction.
        widthPx = (int) (widthDp * density);
        // 修改图片与下一张图片的距离
        horizontalSpacingDp = 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.MATCH_PARENT);
        func_gridview_data.setLayoutParams(params);
        // 图片的宽度
        int columnWidthDp = 85;
        // Column width is 85 dp converted to px, minus 20 px. At density 3.0 that gives 255 - 20 =
        // 235 px. Six columns plus five 5 px gaps come to 1435 px, which fits in the 1602 px grid.
        int columnWidthPx = (int) (columnWidthDp * density - 20);
        func_gridview_data.setColumnWidth(columnWidthPx);
        // setHorizontalSpacing takes pixels, so this 5 is not scaled by density.
        func_gridview_data.setHorizontalSpacing(horizontalSpacingDp);
        func_gridview_data.setStretchMode(GridView.NO_STRETCH);
        // Six columns must match the number of tiles the data adapter lays out in one row.
        func_gridview_data.setNumColumns(6);

        func_gridview_data.setAdapter(gridViewDataMineAdapter);
        func_gridview_data.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    /**
     * Handles the results from camera, crop, album and scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a user cancel, is logged and dropped, so the
        // current avatar stays as it was.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("xd", "requestCode = " + requestCode);
            Log.e("xd", "resultCode = " + resultCode);
            Log.e("xd", "data = " + data);
            return;
        }

        switch (requestCode) {

            case TAKE_PICTURE:
                if(fromFile !=null){
                    // The camera wrote its image to fromFile. The same Uri is given to the crop
                    // action as both source and destination, so the cropped image replaces the
                    // photo in place before CROP_PICTURE returns.
                    startActivityForResult(PhotoTools.cropImageUri("com.android.camera.action.CROP", fromFile, fromFile), CROP_PICTURE);
                }
                break;
            // The crop and album results both end in setHeadImageView, which reads the image back
            // from fromFile rather than from data.
            case CROP_PICTURE:
                setHeadImageView();
                break;
            case CHOOSE_PICTURE:
                setHeadImageView();
                break;
            // Scanner result: a null data is skipped.
            case SCAN_REQUEST_CODE:
                if(data!=null){
                    HmsScan obj  = data.getParcelableExtra(ScanUtil.RESULT);
                    // Only a non-empty decoded value is used. Its raw text becomes the url extra,
                    // so any scanned code is opened as a page address.
                    if (obj instanceof HmsScan && !TextUtils.isEmpty(obj.getOriginalValue())){
                        String url = obj.getOriginalValue();
                        Intent  intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;

        }
    }
    /**
     * 设置头像
     */
    public void setHeadImageView(){
        // Saves fromFile as the current nickname's avatar before decoding it, so initView can
        // restore it on the next visit. The saved string is the full Uri, which take and select
        // later match against file names in PHOTO_DIR.
        if(fromFile != null){
            String nickname = GlobalStatic.getLoginUserName(activity);
            GlobalStatic.savafromFile(activity,fromFile.toString(), nickname);
            bitmap = decodeUriAsBitmap(fromFile);
            head_img.setImageBitmap(bitmap);
        }

    }

    /**
     * Finds which scan permissions are still missing and asks for them. Returns -1 below API 23, 0
     * after a request was sent (the scan then resumes in onRequestPermissionsResult), and 1 when
     * nothing is missing. Only MY_SCAN fills the list, so any other request code on API 23 or
     * later returns 1.
     */
    private int insertDummyCameraWrapper(int request) {
        if (Build.VERSION.SDK_INT < 23) {
            return -1;
        } else {
            List<String> permissions = new ArrayList<>();
            switch (request){

                case MY_SCAN:
                    // Example: if CAMERA is already granted but READ_PHONE_STATE is not, the
                    // request holds READ_PHONE_STATE plus any other permission still missing, but
                    // never CAMERA.
                    for (String s : scan_permission) {
                        if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(s);
                        }
                    }
                    break;
            }
            // The overlay explains the request while the system dialog is open, and stays until a
            // granted result hides it.
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), request);
                if(request==MY_SCAN){
                    overlay.setVisibility(View.VISIBLE);
                    title_ove.setText("请允许示例应用使用您的摄像头权限、电话权限,存储权限");
                    info_ove.setText("该权限用于扫描二维码功能，电话权限是我们的二维码扫描使用了华为的扫描部件，这个部件需要电话状态的权限才能使用。");
                }
                return 0;
            }

            return 1;
        }
    }
    /**
     * One listener serves this fragment's views and the host activity's photo-sheet buttons.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // The avatar only opens the sheet; the actual capture or pick starts from take_button
            // or album_button.
            case R.id.head_img:
                out_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.take_button:
                out_layout.setVisibility(View.GONE);
                // If the camera permission is missing, take waits for onRequestPermissionsResult
                // under MY_CAMERA; otherwise it runs at once.
                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                    //进行权限请求
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, MY_CAMERA);
                    overlay.setVisibility(View.VISIBLE);
                    title_ove.setText("请允许示例应用使用您的照相权限");
                    info_ove.setText("该权限用于拍照片。");

                }else{
                    take();
                }
                break;
            case R.id.album_button:
                out_layout.setVisibility(View.GONE);

                // The album path checks the same CAMERA permission but under MY_PHOTOFILE, so a
                // granted result resumes select rather than take.
                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                    //进行权限请求
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, MY_PHOTOFILE);
                    overlay.setVisibility(View.VISIBLE);
                    title_ove.setText("请允许示例应用访问照片、视频和音频文件");
                    info_ove.setText("该权限用于选照片。");

                }else{
                    select();
                }
                break;
            case R.id.cancel_button:
                out_layout.setVisibility(View.GONE);
                break;
            case R.id.sm_img:
                // Scanning starts here only when insertDummyCameraWrapper returns 1. After a
                // request has been sent, it starts from onRequestPermissionsResult instead.
                if(insertDummyCameraWrapper(MY_SCAN)>0){
                    int mode = HmsScan.ALL_SCAN_TYPE;
                    ScanUtil.startScan(activity, SCAN_REQUEST_CODE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(mode).create());
                }
                break;
            case R.id.sz_img:
                Intent  intent = new Intent(activity, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.linl_collect:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "http://dev.example/hykj/gcollect/gcollect.html");
                startActivity(intent);
                break;
            case R.id.linl_label:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "http://dev.example/hykj/glatelyOrder/glatelyOrder.html");
                startActivity(intent);
                break;
            // Each order-status tile opens QiYuActivity with its own title key in the bundle.
            case R.id.dshh_layout://待收回货
                intent = new Intent(activity, QiYuActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","dshh");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.dfh_layout: //待发货
                intent = new Intent(activity, QiYuActivity.class);
                bundle = new Bundle();
                bundle.putString("title","dfh");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_yfh: //已发货
                intent = new Intent(activity, QiYuActivity.class);
                bundle = new Bundle();
                bundle.putString("title","yfh");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_dkp: //待开票
                intent = new Intent(activity, QiYuActivity.class);
                bundle = new Bundle();
                bundle.putString("title","dkp");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.layout_order:   //采购中
                intent = new Intent(activity, QiYuActivity.class);
                bundle = new Bundle();
                bundle.putString("title","order");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Starts a camera capture into a new file under PHOTO_DIR. It needs mounted external storage;
     * otherwise it shows a toast and fromFile keeps its previous value.
     */
    private void take() {
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }else if(PHOTO_DIR.isDirectory()){
                // Removes older photos from the directory. A file is kept only if the saved avatar
                // Uri ends with a slash and its name. Example: with a saved Uri ending in /a.jpg
                // and files a.jpg and b.jpg, only b.jpg is deleted. When no avatar is saved, the
                // check fails and nothing is deleted.
                for(File file:PHOTO_DIR.listFiles()){
                    if(file.exists()&&file.isFile()){
                        String nickname = GlobalStatic.getLoginUserName(activity);
                        String head = GlobalStatic.getfromFile(activity, nickname);
                        if(!StringUtils.isEmpty(head) && !head.endsWith("/" + file.getName())){
                            file.delete();
                        }
                    }
                }
            }
            // A fresh name on every call, so the camera does not write over the file holding the
            // saved avatar.
            mCurrentPhotoFile = new File(PHOTO_DIR, PhotoTools.getPhotoFileName());// 给新照的照片文件命名
            // From API 24 a plain file Uri in an intent throws, so a FileProvider content Uri
            // under the package's .fileProvider authority is used there. Older versions take the
            // file Uri directly.
            if (Build.VERSION.SDK_INT >= 24) {
                fromFile = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", mCurrentPhotoFile);
            }else{
                fromFile = Uri.fromFile(mCurrentPhotoFile);
            }
            // EXTRA_OUTPUT makes the camera save the full image to fromFile. onActivityResult
            // therefore reads fromFile rather than the returned data.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fromFile);// 告诉相机拍摄完毕输出图片到指定的Uri
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            Toast.makeText(activity, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the same directory cleanup and file setup as take, then starts a pick action built by
     * PhotoTools.cropImageUri whose result is read from fromFile.
     */
    private void select() {
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }else if(PHOTO_DIR.isDirectory()){
                for(File file:PHOTO_DIR.listFiles()){
                    if(file.exists()&&file.isFile()){
                        String nickname = GlobalStatic.getLoginUserName(activity);
                        String head = GlobalStatic.getfromFile(activity, nickname);
                        if(!StringUtils.isEmpty(head) && !head.endsWith("/" + file.getName())){
                            file.delete();
                        }
                    }
                }
            }
            mCurrentPhotoFile = new File(PHOTO_DIR, PhotoTools.getPhotoFileName());// 给新照的照片文件命名
            if (Build.VERSION.SDK_INT >= 24) {
                fromFile = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileProvider", mCurrentPhotoFile);
            }else{
                fromFile = Uri.fromFile(mCurrentPhotoFile);
            }
            // PhotoTools.cropImageUri receives fromFile and a plain file Uri of the same file.
            // CHOOSE_PICTURE then loads the avatar from fromFile.
            startActivityForResult(PhotoTools.cropImageUri("android.intent.action.PICK", fromFile, Uri.fromFile(mCurrentPhotoFile)), CHOOSE_PICTURE);

        } else {
            Toast.makeText(activity, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 设置加载图片
     */
    private void setImageLoader(String url, ImageView photoImageView) {
        // 初始化配置，使用默认配置
        ImageLoader instance = ImageLoader.getInstance();
        // Sets up the shared ImageLoader with default settings on every call before showing the
        // image.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(activity);
        instance.init(configuration);

        // Display options: cache in memory and on disk, decode as RGB_565 and scale exactly. The
        // default head icon is shown while loading, for an empty Uri and on failure, followed by a
        // 500 ms fade-in.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                // 设置图片在下载期间显示的图片
                .showImageOnLoading(R.drawable.icon_default_head)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.icon_default_head)
                // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(R.drawable.icon_default_head)
                .displayer(new FadeInBitmapDisplayer(500)).build();// 构建完成
        // Loads url into photoImageView using the options above; the loader handles the download
        // and decode.
        instance.displayImage(url, photoImageView, options);
    }

    /**
     * Opens the Uri through the content resolver, which accepts both the content Uris from
     * FileProvider and plain file Uris, and decodes the stream.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        // try-with-resources closes the stream whether decoding succeeds or throws. BitmapFactory
        // returns null for data it cannot decode.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A Uri that cannot be opened or read also yields null, so callers get null for both
            // kinds of failure.
            return null;
        }
        return bitmap;
    }

}
