/*
 * Shows a filterable, paged list of orders. A slide-in filter panel of spinners and text fields
 * fills fields that loadData and loadNewList post as form parameters with an authorization token.
 * Each reply goes to handler, which updates the spinners and the list adapter on the thread that
 * created it. Company choices are fetched once the views are built, and salesperson choices are
 * fetched when a department is picked. A query restarts at page 1 and replaces the list, while
 * pull-to-refresh and scrolling to the end fetch the next page and append it. Spinner positions
 * are kept in fields, so the rebuild in onConfigurationChanged can restore them.
 */
package com.solsarel.kjmark;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.adapter.HOrderListViewAdapter;
import com.solsarel.model.BmModel;
import com.solsarel.model.IndustryModel;
import com.solsarel.model.OrderDetailsModel;
import com.solsarel.model.OrderModel;
import com.solsarel.model.QueryYwyModel;
import com.solsarel.model.response.BmResponse;
import com.solsarel.model.response.IndustryResponse;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.utils.HttpTools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HOrderActivity extends BaseActivity {


    protected Spinner order_tjgsSp;
    protected Spinner order_ddztSp;
    protected Spinner order_fpztSp;
    protected Spinner order_zyztSp;
    protected EditText order_stratdateEt;
    protected Spinner order_fapSp;
    protected Button order_query;
    protected Button order_reset;
    protected ImageButton filter_button;
    protected TextView filter_title;
    protected Spinner order_xySp;
    /**
     * Watchers copy the latest text of their EditText into changekhdm, changesd, changeed and
     * changeid; they are created in initView and attached in afterViews.
     */
    protected MyKhdmTextWatcher mKhdmTextWatcher;
    protected MySdTextWatcher mSdTextWatcher;
    protected MyEdTextWatcher mEdTextWatcher;
    protected PullToRefreshListView order_listview;
    /**
     * Holds the same rows as hOrderListViewAdapter; handler case 2 clears both on a fresh query
     * and appends each page to both.
     */
    protected LinkedList<OrderModel> orderlists;
    protected HOrderListViewAdapter hOrderListViewAdapter;
    protected EditText order_customer_codeEt;
    protected EditText order_enddateEt;
    protected EditText order_numberEt;
    protected Spinner order_ywy_codeSp;
    protected Spinner order_bmSp;
    protected MyIdTextWatcher mIdTextWatcher;
    protected LinkedList<OrderDetailsModel> detaillists;
    /**
     * Customer code sent as bpcord. loadNewList fills it just before each request, from the
     * customer code field or from gh depending on the user code.
     */
    protected String khdm;
    /**
     * Sent as the type parameter by loadNewYwy and loadNewBm.
     */
    protected String type = "2";
    /**
     * Filter codes sent with each order query. An empty string means the spinner is on position 0,
     * so no value is chosen for that filter.
     */
    protected String tjgs = "";
    protected String ddzt = "";
    protected String fpzt = "";
    protected String zyzt = "";
    protected String fapzt = "";
    protected String xyzt = "";
    protected String startdate;
    protected String enddate;
    protected String number;
    /**
     * True for an explicit query, false for refresh and scroll loads; it picks which message
     * handler case 2 shows when a page comes back empty.
     */
    protected boolean toast = true;
    protected DatePicker date_picker;
    protected String time;
    protected AlertDialog.Builder builder;
    protected View view;
    /**
     * Tells the date dialog's confirm button which field to write: true for the end date, false
     * for the start date.
     */
    protected boolean pickingEndDate = true;
    protected String changeed;
    protected String changesd;
    protected String changekhdm;
    protected Dialog dialog;
    /**
     * Set only by the query button, so the next page reply replaces the list instead of appending;
     * handler case 2 clears it after use.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent with the next order request. It starts at 1, is reset to 1 by a query, and
     * handler case 2 advances it only when a page brings rows.
     */
    private int currentPage = 1;
    /**
     * Sent as limit, so each request asks for at most 20 orders.
     */
    private int pageSize = 20;
    protected RelativeLayout order_clickToLoad;
    protected List<IndustryModel> Indlist;
    protected String loginresult;
    protected String gh;
    /**
     * Mirrors whether the filter panel was last opened by initStartAni (true) or closed by
     * initEndAni (false).
     */
    protected boolean visible = true;
    /**
     * While true, afterViews refills both date fields with defaults and then clears it;
     * onConfigurationChanged sets it again before rebuilding.
     */
    protected boolean initdate = true;
    protected View order_selectline;
    protected RelativeLayout order_selectrl;
    protected RelativeLayout order_filter_rl;
    /**
     * Last selected position of each spinner. The item listeners write them and the adapter setup
     * reselects them, so a rebuilt screen can show the earlier choices.
     */
    protected int changepoi = 0;
    protected int changeddztpoi = 0;
    protected int changefppoi = 0;
    protected int changezypoi = 0;
    protected int changefappoi = 0;
    protected int changexypoi = 0;
    protected int changeywypoi = 0;
    protected int changebmpoi = 0;
    protected Calendar cal;
    protected int currentyear;
    protected int currentmonth;
    protected int currentday;
    protected List<QueryYwyModel> Ywylist;
    protected String bm;
    protected String ywydm;
    protected String changeid;
    protected View order_ywyselectline;
    protected RelativeLayout order_ywyselectrl;
    protected List<BmModel> Bmlist;
    protected View order_bmselectline;
    protected RelativeLayout order_bmselectrl;
    /**
     * Starts as "0.00"; handler case 2 replaces it with a resource string when an explicit query
     * returns no rows.
     */
    protected String totalmoney = "0.00";


    @Override
    public int getContentViewId() {
        return R.layout.activity_horder;
    }

    /**
     * Looks up every view, creates the watchers and list adapter, and wires the click and touch
     * listeners, then hands off to afterViews. It runs again from onConfigurationChanged after the
     * layout is replaced, so all view fields are then refreshed to the new views.
     */
    @Override
    protected void initView() {
        gh = GlobalStatic.getLoginUserName(HOrderActivity.this);
        orderlists = new LinkedList<>();
        mKhdmTextWatcher = new MyKhdmTextWatcher();
        mSdTextWatcher = new MySdTextWatcher();
        mEdTextWatcher = new MyEdTextWatcher();
        mIdTextWatcher = new MyIdTextWatcher();
        hOrderListViewAdapter = new HOrderListViewAdapter(this);
        order_tjgsSp = (Spinner) findViewById(R.id.order_tjgsSp);
        order_ddztSp = (Spinner) findViewById(R.id.order_ddztSp);
        order_fpztSp = (Spinner) findViewById(R.id.order_fpztSp);
        order_zyztSp = (Spinner) findViewById(R.id.order_zyztSp);
        order_fapSp = (Spinner) findViewById(R.id.order_fapSp);
        order_stratdateEt = (EditText) findViewById(R.id.order_stratdateEt);
        order_query = (Button) findViewById(R.id.order_query);
        order_reset = (Button) findViewById(R.id.order_reset);
        filter_button = (ImageButton) findViewById(R.id.filter_button);
        filter_title = (TextView) findViewById(R.id.filter_title);
        order_xySp = (Spinner) findViewById(R.id.order_xySp);
        order_listview = (PullToRefreshListView) findViewById(R.id.order_listview);
        order_customer_codeEt = (EditText) findViewById(R.id.order_customer_codeEt);
        order_enddateEt = (EditText) findViewById(R.id.order_enddateEt);
        order_numberEt = (EditText) findViewById(R.id.order_numberEt);
        order_ywy_codeSp = (Spinner) findViewById(R.id.order_ywy_codeSp);
        order_bmSp = (Spinner) findViewById(R.id.order_bmSp);
        order_selectline = findViewById(R.id.order_selectline);
        order_selectrl = (RelativeLayout) findViewById(R.id.order_selectrl);
        order_filter_rl = (RelativeLayout) findViewById(R.id.order_filter_rl);
        order_clickToLoad = (RelativeLayout) findViewById(R.id.order_clickToLoad);
        order_ywyselectline = findViewById(R.id.order_ywyselectline);
        order_ywyselectrl = (RelativeLayout) findViewById(R.id.order_ywyselectrl);
        order_bmselectline = findViewById(R.id.order_bmselectline);
        order_bmselectrl = (RelativeLayout) findViewById(R.id.order_bmselectrl);

        // The null checks leave a button without a listener when the current layout lacks that
        // view.
        if (order_query != null){
            order_query.setOnClickListener(this);
        }
        if (filter_button != null){
            filter_button.setOnClickListener(this);
        }
        if (order_reset != null){
            order_reset.setOnClickListener(this);
        }
        if (order_clickToLoad != null){
            order_clickToLoad.setOnClickListener(this);
        }
        if (order_enddateEt != null){
            // Touches on either date field open the shared date dialog and record which field it
            // is for. Returning true consumes the touch, so the field never takes focus for
            // typing. Both listeners need dialog, which is created in initDateDialog near the end
            // of afterViews.
            order_enddateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.show();
                    pickingEndDate = true;
                    return true;
                }
            });
        }
        if (order_stratdateEt != null){
            order_stratdateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    dialog.show();
                    pickingEndDate = false;
                    return true;
                }
            });
        }
        afterViews();
    }

    @Override
    public void addEvent() {

    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void callback(int enumAction, int result, Object object) {

    }

    /**
     * Dispatches the clicks registered in initView: toggle the filter panel, run a query, reset
     * the filters, or retry loading the company list.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.filter_button:
                // Toggles the panel from its visibility: VISIBLE closes it, GONE opens it.
                if (order_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                } else if (order_filter_rl.getVisibility() == View.GONE) {
                    initStartAni();
                }
                break;
            case R.id.order_query:
                // A new query sets isRefresh so the old rows are dropped, sets toast so an empty
                // result gets the "no data" message, restarts at page 1, and closes the panel.
                isRefresh = true;
                toast = true;
                currentPage = 1;
                loadData("https://dev.service.example/rest/baseData/dingdan");
                initEndAni();
                break;
            case R.id.order_reset:
                // Clears the customer code and order number and puts every spinner on position 0.
                // The date fields are left as they are, and the spinner listeners turn position 0
                // back into empty codes.
                order_customer_codeEt.getText().clear();
                order_numberEt.getText().clear();
                order_tjgsSp.setSelection(0);
                order_ddztSp.setSelection(0);
                order_fpztSp.setSelection(0);
                order_zyztSp.setSelection(0);
                order_fapSp.setSelection(0);
                order_xySp.setSelection(0);
                order_ywy_codeSp.setSelection(0);
                order_bmSp.setSelection(0);
                break;

            case R.id.order_clickToLoad:
                // The retry row is shown after a failed load. Clicking it reopens the panel and
                // fetches the company list again.
                initStartAni();
                loadIndustry("https://dev.service.example/rest/common/salfcy");
                break;
        }
    }


    /**
     * Binds the five fixed-choice spinners to their string-array resources and reselects the
     * stored positions. Their item listeners are attached later in afterViews.
     */
    protected void initSpData() {

        //定单状态
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.ddzt,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_ddztSp.setAdapter(adapter);
        order_ddztSp.setSelection(changeddztpoi, true);
        //配货分单状态
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.fpzt,
                android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_fpztSp.setAdapter(adapter1);
        order_fpztSp.setSelection(changefppoi, true);
        //转运状态
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.zyzt,
                android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_zyztSp.setAdapter(adapter2);
        order_zyztSp.setSelection(changezypoi, true);
        //发票状态
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.fapzt,
                android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_fapSp.setAdapter(adapter3);
        order_fapSp.setSelection(changefappoi, true);
        //预警状态
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.xyzt,
                android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_xySp.setAdapter(adapter4);
        order_xySp.setSelection(changexypoi, true);

    }

    /**
     * Fills the end date with today and the start date with the first day of the current month,
     * both as yyyy-MM-dd, so a query on a fresh screen covers the month to date.
     */
    private void initDateEt() {
        Calendar today = Calendar.getInstance();
        Calendar firstOfMonth = Calendar.getInstance();
        int currentyear = today.get(Calendar.YEAR);
        int currentmonth = today.get(Calendar.MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String end = sdf.format(today.getTime());
        order_enddateEt.setText(end);

        // The same year and month with the day set to 1; for any day in a month, the start date is
        // the 1st of that month.
        firstOfMonth.set(currentyear, currentmonth, 1);
        String start = sdf.format(firstOfMonth.getTime());
        order_stratdateEt.setText(start);
    }

    /**
     * Shows the progress dialog and reads the dates and order number from their fields before
     * checking the network, so the request uses what is on screen at call time. With no network it
     * closes the dialog, stops the pull-to-refresh spinner and reopens the filter panel.
     */
    private void loadData(String url) {
        showProgressDialog();
        startdate = order_stratdateEt.getText().toString();
        enddate = order_enddateEt.getText().toString();
        number = order_numberEt.getText().toString();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HOrderActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            order_listview.onRefreshComplete();
            initStartAni();
        } else {
            loadNewList(url);
        }
    }

    /**
     * Makes the filter panel visible and plays its enter animation; the opposite of initEndAni.
     */
    public void initStartAni() {
        order_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation inAnimation = AnimationUtils.loadAnimation(HOrderActivity.this, R.anim.filterdialog_enter);
        order_filter_rl.startAnimation(inAnimation);
    }

    /**
     * Posts one page of the order query and reports the result to handler as message 2 (rows) or 3
     * (error text). The callbacks run off the main thread, so list and toast work goes through
     * sendMessage.
     */
    public void loadNewList(String url) {
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            // A new client is built for each call, with connect, read and write timeouts of 1200
            // seconds (20 minutes) each.
            final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(1200, TimeUnit.SECONDS)
                    .readTimeout(1200, TimeUnit.SECONDS)
                    .writeTimeout(1200, TimeUnit.SECONDS)
                    .build();
            //用户代码为00000000之时，最上面会出现输入客户代码的填写框，此时用输入的 khdm，否则用当前登陆的gh
            String usercode = getUsercode();
            // When the user code is the special one, the customer code field is shown (see
            // afterViews) and its text is used; any other user queries with their own login name
            // gh.
            if (usercode.equals("00000000")) {
                khdm = order_customer_codeEt.getText().toString();
            } else {
                khdm = gh;
            }
            // Each status code comes from its spinner's listener, and page and limit come from the
            // paging fields, so the server returns page currentPage of up to pageSize rows.
            FormBody.Builder builder = new FormBody.Builder().add("allsta", fpzt)//配货状态
                    .add("bpcord", khdm)//客户代码
                    .add("dlvsta", zyzt)//转运状态
                    .add("endDat", enddate)//结束日期
                    .add("invsta", fapzt)//开票状态
                    .add("limit", "" + pageSize)//每页数量
                    .add("ordsta", ddzt)//订单状态
                    .add("page", "" + currentPage)//当前页
                    .add("sohnum", number)//订单号
                    .add("startDat", startdate)//开始日期
                    .add("tjgs", tjgs);//公司简称
            final FormBody body = builder.build();
            final Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", GlobalStatic.getLoginToken(this))
                    .post(body)
                    .build();//创建一个Request
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("Reconciliat_onFailure",
                            StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                    sendMessage(3, 0, getString(R.string.httpError));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The progress dialog is closed before parsing, so it closes for good and bad
                    // replies alike.
                    closeProgressDialog();
                    try {
                        String info = response.body().string();
                        Log.i("HOrder", "info: " + info);
                        // The reply must be a JSON object with message, success and data. A
                        // missing key or a body that is not JSON throws JSONException and is
                        // reported as a network error via message 3.
                        JSONObject object = new JSONObject(info);
                        String msg = object.getString("message");
                        boolean result = object.getBoolean("success");
                        String reply = object.getString("data");
                        if (result) {
                            // data holds a JSON array, which fastjson maps onto OrderModel
                            // objects; success false sends the server's message text to be shown.
                            List<OrderModel> pushlist = JSON.parseArray(reply, OrderModel.class);
                            sendMessage(2, 0, pushlist);
                        } else {
                            Log.i("TransMaster", msg);
                            sendMessage(3, 0, msg);
                        }
                    } catch (JSONException e) {
                        Log.i("LoginActivity", e.getMessage());
                        sendMessage(3, 0, getString(R.string.netError));
                    }
                }
            });
        }
    }

    /**
     * Packs what, arg1 and obj into a message from handler's pool and queues it, so callers on any
     * thread get their UI work run by handler.
     */
    public void sendMessage(int msgWhat, int msgArg1, Object msgObj) {
        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        msg.arg1 = msgArg1;
        msg.obj = msgObj;
        handler.sendMessage(msg);
    }

    /**
     * Message codes: 1 carries the company list for order_tjgsSp, 2 a page of orders, 3 an error
     * text to show before reopening the filter panel.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The adapter lists the labels in the same order as Indlist, so a spinner
                    // position also indexes Indlist in the item listener. Reselecting changepoi
                    // restores the earlier company after a rebuild.
                    Indlist = (List<IndustryModel>) msg.obj;
                    int size = Indlist.size();
                    List<String> blist = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        blist.add(Indlist.get(i).getTjgssm());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HOrderActivity.this, android.R.layout.simple_spinner_item, blist);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    order_tjgsSp.setAdapter(adapter);
                    order_tjgsSp.setSelection(changepoi, true);
                    break;
                case 2:
                    // A fresh query empties both the adapter and orderlists before the new page is
                    // added; a refresh or scroll load skips this and appends.
                    if (isRefresh) {
                        isRefresh = false;
                        hOrderListViewAdapter.clear();//先清空adapter中的list
                        orderlists.clear(); //新请求回来的数据则只是单独的
                    }
                    List<OrderModel> detailsModels = (List<OrderModel>) msg.obj;
                    // With toast true (an explicit query) an empty page means no order matches, so
                    // the total is reset and the panel reopens; with toast false it only means
                    // there are no more pages.
                    if (detailsModels.isEmpty()) {
                        if (toast) {
                            Toast.makeText(HOrderActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                            totalmoney=getResources().getString(R.string.common_mrje);
                            initStartAni();
                            } else {
                            Toast.makeText(HOrderActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                    hOrderListViewAdapter.appendList(detailsModels);
                    orderlists.addAll(detailsModels);
                    order_listview.onRefreshComplete();
                    // The page number advances only after a page with rows. Example: a query
                    // returns 20 rows, currentPage goes from 1 to 2, and the next scroll load asks
                    // for page 2.
                    if (detailsModels.size() > 0) {
                        currentPage++;
                    }
                    break;
                case 3:
                    // Shows the error text, stops the pull-to-refresh spinner and reopens the
                    // panel so the filters can be changed.
                    Toast.makeText(HOrderActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    order_listview.onRefreshComplete();
                    initStartAni();
                    break;
            }
        }
    };
    /**
     * Wraps loadNewYwy with the progress dialog and a network check. Without network it shows the
     * retry row and closes the panel.
     */
    private void loadYwy(String url) {
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HOrderActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            order_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
        } else {
            loadNewYwy(url);
        }
    }
    /**
     * Requests the salesperson list for department bm. The parameters are wrapped by
     * HttpTools.getRequestJson into one JSON string sent as the content form field. Success passes
     * the data on to getYwyResult, and every failure path shows the retry row, a message and
     * closes the panel.
     */
    public void loadNewYwy(String url) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", gh);
        params.put("type", type);
        params.put("bmbm",bm);
        params.put("code","HYXK00013");
        String content = HttpTools.getRequestJson(params, "HYXK00066", "Anroid");
        Log.i("ReqJson", content);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content", content);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("HOrder","requstSuc,reply: "+responseInfo.result);
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    com.solsarel.model.http.response.Response response = JSON.parseObject(responseInfo.result, com.solsarel.model.http.response.Response.class);
                    // The header's success flag decides the path; on failure the error code is
                    // looked up in Constant.errorCode for the message text.
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        // response.getData() is turned back into a JSON string so getYwyResult can
                        // parse it as a typed list.
                        String data = JSON.toJSONString(response.getData());
                        getYwyResult(data);
                    } else {
                        closeProgressDialog();
                        order_clickToLoad.setVisibility(View.VISIBLE);
                        Toast.makeText(HOrderActivity.this, Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        initEndAni();
                    }
                } else {
                    closeProgressDialog();
                    order_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(HOrderActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    initEndAni();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                closeProgressDialog();
                order_clickToLoad.setVisibility(View.VISIBLE);
                Toast.makeText(HOrderActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                initEndAni();
            }
        });
    }

    /**
     * Parses the list into Ywylist and binds its display names to order_ywy_codeSp in the same
     * order, so a position indexes Ywylist. It reselects changeywypoi, which the department
     * listener resets to 0.
     */
    public void getYwyResult(String data) {
        closeProgressDialog();
        Ywylist = new ArrayList<>();
        Ywylist = JSON.parseArray(data, QueryYwyModel.class);
        int size = Ywylist.size();
        List<String> blist = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            blist.add(Ywylist.get(i).getA0101());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HOrderActivity.this, android.R.layout.simple_spinner_item, blist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_ywy_codeSp.setAdapter(adapter);
        order_ywy_codeSp.setSelection(changeywypoi, true);
    }
    public String getUsercode(){
        return GlobalStatic.getLoginUsercode(HOrderActivity.this);
    }
    /**
     * Finishes setup after the views are found: spinner data, watchers, panel size, default dates,
     * spinner listeners, list and paging listeners, the date dialog, and finally the company
     * request.
     */
    public void afterViews() {
        filter_title.setText(R.string.business_gridview_order);
        initSpData();
        order_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
        order_stratdateEt.addTextChangedListener(mSdTextWatcher);
        order_enddateEt.addTextChangedListener(mEdTextWatcher);
        order_numberEt.addTextChangedListener(mIdTextWatcher);
        String  usercode = getUsercode();
        // Portrait and landscape set a panel height of 445 dp and 235 dp, each 46 dp below the
        // top. The customer code row shows only for the special user code; the salesperson and
        // department rows are always hidden here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 445));
            mParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            order_filter_rl.setLayoutParams(mParams);
            if(usercode.equals("00000000")){
                order_selectrl.setVisibility(View.VISIBLE);
                order_selectline.setVisibility(View.VISIBLE);
            }else{
                order_selectrl.setVisibility(View.GONE);
                order_selectline.setVisibility(View.GONE);
            }
            order_ywyselectrl.setVisibility(View.GONE);
            order_ywyselectline.setVisibility(View.GONE);
            order_bmselectrl.setVisibility(View.GONE);
            order_bmselectline.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 235));
            mParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            order_filter_rl.setLayoutParams(mParams);
            if(usercode.equals("00000000")){
                order_selectrl.setVisibility(View.VISIBLE);
                order_selectline.setVisibility(View.VISIBLE);
            }else{
                order_selectrl.setVisibility(View.GONE);
                order_selectline.setVisibility(View.GONE);
            }
            order_ywyselectrl.setVisibility(View.GONE);
            order_ywyselectline.setVisibility(View.GONE);
            order_bmselectrl.setVisibility(View.GONE);
            order_bmselectline.setVisibility(View.GONE);
        }
        // Dates are filled only on the first pass and after a configuration change, both of which
        // set initdate.
        if(initdate){
            initDateEt();
            initdate=false;
        }
        initTextChange(order_customer_codeEt);
        initTextChange(order_numberEt);
        // The chosen company's code becomes tjgs. This requires Indlist, which handler case 1
        // fills before binding the adapter that fires this listener.
        order_tjgsSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tjgs = Indlist.get(position).getFcy();
                changepoi=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Position 0 clears the order status filter, 1 sends "1", and any later position sends
        // "2".
        order_ddztSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    ddzt="";
                }else if(position==1){
                    ddzt="1";
                }else{
                    ddzt="2";
                }
                changeddztpoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The other status spinners map their positions the same way: position 0 gives "" and
        // position n gives "n", up to "3" here and up to "4" for order_xySp; later positions keep
        // the last code.
        order_fpztSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    fpzt="";
                }else if(position==1){
                    fpzt="1";
                }else if(position==2){
                    fpzt="2";
                }else{
                    fpzt="3";
                }
                changefppoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        order_zyztSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    zyzt="";
                }else if(position==1){
                    zyzt="1";
                }else if(position==2){
                    zyzt="2";
                }else{
                    zyzt="3";
                }
                changezypoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        order_fapSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    fapzt="";
                }else if(position==1){
                    fapzt="1";
                }else if(position==2){
                    fapzt="2";
                }else{
                    fapzt="3";
                }
                changefappoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        order_xySp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    xyzt="";
                }else if(position==1){
                    xyzt="1";
                }else if(position==2){
                    xyzt="2";
                }else if(position==3){
                    xyzt="3";
                }else{
                    xyzt="4";
                }
                changexypoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Ywylist and the adapter share one order, so position picks the matching salesperson
        // code.
        order_ywy_codeSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ywydm = Ywylist.get(position).getA0190();
                changeywypoi = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Picking a department stores its code, resets the salesperson choice to the first entry
        // and loads that department's salespeople.
        order_bmSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bm = Bmlist.get(position).getBmbm();
                changebmpoi = position;
                changeywypoi = 0;
                loadYwy("http://203.0.113.10:9101/app/api");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The refreshable list wraps a plain ListView, which gets the order adapter; the labels
        // are set on the end loading layout, where further pages are pulled.
        ListView mList = order_listview.getRefreshableView();
        mList.setAdapter(hOrderListViewAdapter);
        mList.setVerticalScrollBarEnabled(false);
        order_listview.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.home_pull_sljzgd));//刚下拉时，显示的提示
        order_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.home_pull_zzjz));//刷新时
        order_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.home_pull_fkyjz));//下来达到一定距离时，显示的提示
        // A pull stamps the current date and time as the last-updated label and loads the next
        // page, with toast off so an empty page says "no more data".
        order_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                toast = false;
                loadData("https://dev.service.example/rest/baseData/dingdan");
            }
        });
        order_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                synchronized (this) {
                    // When scrolling stops with the last row in view, the next page is loaded the
                    // same way as a pull.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                        toast = false;
                        loadData("https://dev.service.example/rest/baseData/dingdan");
                    }
                }
            }
            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {
            }
        });
        // The dialog must exist before a date field is touched. The company request comes last
        // because its reply binds order_tjgsSp, whose listener is already attached.
        initDateDialog();
        loadIndustry("https://dev.service.example/rest/common/salfcy");
    }

    /**
     * Hides the retry row for the attempt and shows it again if there is no network, so the user
     * can retry from order_clickToLoad.
     */
    private void loadIndustry(String url) {
        order_clickToLoad.setVisibility(View.GONE);
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HOrderActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            order_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
        } else {
            loadNewInd();
        }
    }

    /**
     * Posts an empty form to the company endpoint. A successful reply is parsed into IndustryModel
     * objects and passed to handler as message 1. A failure or a reply with success false only
     * closes the progress dialog and logs.
     */
    public void loadNewInd() {

        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(1200, TimeUnit.SECONDS)
                    .readTimeout(1200, TimeUnit.SECONDS)
                    .writeTimeout(1200, TimeUnit.SECONDS)
                    .build();
            FormBody.Builder builder = new FormBody.Builder();
            final FormBody body = builder.build();
            final Request request = new Request.Builder()
                    .url("https://dev.service.example/rest/common/salfcy")
                    .header("Authorization", GlobalStatic.getLoginToken(this))
                    .post(body)
                    .build();//创建一个Request
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("Reconciliat_onFailure",
                            StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    closeProgressDialog();
                    try {
                        String info = response.body().string();
                        JSONObject object = new JSONObject(info);
                        String msg = object.getString("message");
                        boolean result = object.getBoolean("success");
                        String reply = object.getString("data");
                        if (result) {
                            List<IndustryModel> pushlist = JSON.parseArray(reply, IndustryModel.class);
                            sendMessage(1, 0, pushlist);
                        } else {
                            Log.i("TransMaster", msg);
                        }
                    } catch (JSONException e) {
                        Log.i("LoginActivity", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Same guard pattern as loadYwy, wrapping loadNewBm.
     */
    private void loadBm(String url) {
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HOrderActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            order_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
        } else {
            loadNewBm(url);
        }
    }
    /**
     * Requests the department list with the login name and type. A success flag passes the data to
     * getBmResult; other replies and failures show the retry row and a message. The progress
     * dialog is closed after either path.
     */
    public void loadNewBm(String url) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", gh);
        params.put("type",type);
        String content = HttpTools.getRequestJson(params, "HYXK00067", "Anroid");
        Log.i("ReqJson", content);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content", content);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("HOrder","requstSuc,reply: "+responseInfo.result);
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    com.solsarel.model.http.response.Response response = JSON.parseObject(responseInfo.result, com.solsarel.model.http.response.Response.class);
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        String data = JSON.toJSONString(response.getData());
                        getBmResult(data);
                    } else {
                        order_clickToLoad.setVisibility(View.VISIBLE);
                        Toast.makeText(HOrderActivity.this, Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        initEndAni();
                    }
                } else {
                    order_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(HOrderActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    initEndAni();
                }
                closeProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                closeProgressDialog();
                order_clickToLoad.setVisibility(View.VISIBLE);
                Toast.makeText(HOrderActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                initEndAni();
            }
        });
    }

    /**
     * Parses the reply as a BmResponse and binds its department names to order_bmSp in list order,
     * so a position indexes Bmlist; reselecting changebmpoi fires the department listener.
     */
    public void getBmResult(String data) {
        closeProgressDialog();
        BmResponse bmResponse = JSON.parseObject(data, BmResponse.class);
        Bmlist = bmResponse.getList();
        int size = Bmlist.size();
        List<String> blist = new ArrayList<>();
        for(int i=0;i<size;i++){
            blist.add(Bmlist.get(i).getBmmc());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HOrderActivity.this, android.R.layout.simple_spinner_item, blist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_bmSp.setAdapter(adapter);
        order_bmSp.setSelection(changebmpoi, true);
    }

    /**
     * Parses the reply as an IndustryResponse, keeps its list in Indlist, rebinds order_tjgsSp and
     * reselects changepoi.
     */
    public void getIndResult(String data) {
        closeProgressDialog();
        IndustryResponse industryResponse = JSON.parseObject(data, IndustryResponse.class);
        Indlist = industryResponse.getList();
        int size = Indlist.size();
        List<String> blist = new ArrayList<>();
        for(int i=0;i<size;i++){
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HOrderActivity.this, android.R.layout.simple_spinner_item, blist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        order_tjgsSp.setAdapter(adapter);
        order_tjgsSp.setSelection(changepoi, true);
    }

    /**
     * Hides the filter panel and plays its exit animation; the opposite of initStartAni.
     */
    public void initEndAni() {
        order_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation outAnimation = AnimationUtils.loadAnimation(HOrderActivity.this, R.anim.filterdialog_exit);
        order_filter_rl.startAnimation(outAnimation);
    }

    class MyKhdmTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changekhdm = s.toString();
        }
    }

    class MyIdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeid = s.toString();
        }
    }

    class MySdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changesd = s.toString();
        }
    }

    class MyEdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeed = s.toString();
        }
    }


    /**
     * Builds the date dialog once per setup and keeps it in dialog. The picker starts at today's
     * date in the China locale calendar, and confirm and cancel each close it.
     */
    public void initDateDialog() {
        builder = new AlertDialog.Builder(this);
        view = View.inflate(this, R.layout.dialog_date, null);
        cal = Calendar.getInstance(Locale.CHINA);
        currentyear = cal.get(Calendar.YEAR);
        currentmonth = cal.get(Calendar.MONTH) ;
        currentday=cal.get(Calendar.DAY_OF_MONTH);
        date_picker = (DatePicker) view.findViewById(R.id.date_picker);
        date_picker.init(currentyear, currentmonth, currentday, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.date_select));
        builder.setPositiveButton(getResources().getString(R.string.date_confirmBt), new MyDialogConfirmOnClickListener());
        builder.setNegativeButton(getResources().getString(R.string.date_cancelBt), new MyDialogCancelOnClickListener());
        dialog = builder.create();
    }

    class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Calendar cals = Calendar.getInstance();
            // The picker's year, month and day are copied into a calendar, formatted as yyyy-MM-dd
            // and written to the field chosen by pickingEndDate.
            cals.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            time = formatter.format(cals.getTime());
            if (!pickingEndDate) {
                order_stratdateEt.setText(time);
            } else {
                order_enddateEt.setText(time);
            }
            dialog.cancel();
        }
    }

    class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Converts a size in the given unit to pixels for this display; for example, 445 dp at a
     * density of 2.0 gives 890 px.
     */
    public float getRawSize(int unit, float value) {
        return TypedValue.applyDimension(unit, value, this.getResources().getDisplayMetrics());
    }
    /**
     * Reloads the same layout for either orientation and reruns initView, so every view field is
     * looked up again and afterViews applies the size for the new orientation. Setting initdate
     * first makes the date fields return to their defaults.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //检查方向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横
            this.setContentView(R.layout.activity_horder);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖
            this.setContentView(R.layout.activity_horder);
        }
        initdate = true;
        initView();
    }
}
