/*
 * Shows a paged list of shipping orders fetched from a remote JSON API, with a slide-in filter
 * panel for customer code, date range and order number. initView builds the adapter and text
 * watchers, then onViewChanged finds the views and afterViews wires pull-to-load, scroll-to-end
 * loading, default dates and the date dialog. The query button, a pull at the list end or
 * scrolling to the last row each call loadData, which reads the fields and hands off to
 * loadNewList for an asynchronous POST. On success, getResult appends the rows and advances
 * currentPage. The flags isRefresh and toast, set by the caller before each load, decide whether
 * old rows are cleared and which empty-result message appears.
 */
package com.solsarel.kjmark;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.adapter.HShipOrderListViewAdapter;
import com.solsarel.model.QueryYwyModel;
import com.solsarel.model.ShipOrderModel;
import com.solsarel.model.http.response.Response;
import com.solsarel.model.response.ShipOrderFResponse;
import com.solsarel.model.response.ShipOrderResponse;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.utils.HttpTools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HShipOrderActivity extends BaseActivity {
    protected HShipOrderListViewAdapter hshiporderListViewAdapter;
    /**
     * Mirrors every row appended to the adapter; cleared together with the adapter when a new
     * query replaces the results.
     */
    protected LinkedList<ShipOrderModel> shiporderlists;
    protected PullToRefreshListView hshiporder_listview;
    protected TextView hshiporder_clickToLoad;
    protected ImageButton filter_button;
    protected TextView hshiporder_totalcount;
    protected RelativeLayout hshiporder_selectrl;
    protected View hshiporder_selectline;
    protected TextView filter_title;
    protected Button hshiporder_reset;
    protected Button hshiporder_query;
    protected RelativeLayout hshiporder_filter_rl;
    protected EditText hshiporder_customer_codeEt;
    protected EditText hshiporder_stratdateEt;
    protected EditText hshiporder_enddateEt;
    protected EditText hshiporder_numberEt;
    protected Dialog dialog;
    protected AlertDialog.Builder builder;
    protected View view;
    protected DatePicker date_picker;
    protected int currentday;
    protected int currentyear;
    protected int currentmonth;
    protected String time;
    protected Calendar cal;
    /**
     * True for a query started by the button, false for pull or scroll loads; getResult uses it to
     * tell "no data for these filters" apart from "no more data".
     */
    protected boolean toast = true;
    /**
     * Chooses which date field the confirm button of the shared date dialog fills: true for the
     * end date, false for the start date.
     */
    protected boolean pickingEndDate = true;
    /**
     * Set only by the query button so that the next getResult clears old rows before appending;
     * getResult resets it to false.
     */
    private boolean isRefresh = false;
    protected MyIdTextWatcher mIdTextWatcher;
    protected String changeid;
    protected MyEdTextWatcher mEdTextWatcher;
    protected String changeed;
    protected MySdTextWatcher mSdTextWatcher;
    protected String changesd;
    protected MyKhdmTextWatcher mKhdmTextWatcher;
    protected String changekhdm;
    /**
     * One-based page number sent with each request; it rises by one only after a non-empty page
     * arrives, and the query button sets it back to 1.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    protected String startdate;
    protected String enddate;
    protected String loginresult;
    protected List<QueryYwyModel> Ywylist;
    protected String khdm;
    /**
     * Sent unchanged as the "ywy" request field; nothing in this class assigns it after this
     * default.
     */
    protected String ywydm = "";
    protected String gh;
    protected String type = "2";
    protected String fydh;
    protected boolean visible = true;
    /**
     * Lets afterViews fill the default date range once, so later calls keep whatever dates the
     * user has typed or picked.
     */
    protected boolean initdate = true;
    protected int changeywypoi = 0;
    /**
     * Text shown in the total label; holds the server's sum after a non-empty page or the default
     * string resource after an empty query.
     */
    protected String totalmoney = "0.00";

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hshiporder;
    }

    @Override
    protected void initView() {
        // Every helper built here is used by afterViews, which onViewChanged calls last, so they
        // must exist before that call.
        shiporderlists = new LinkedList<ShipOrderModel>();
        mKhdmTextWatcher = new MyKhdmTextWatcher();
        mSdTextWatcher = new MySdTextWatcher();
        mEdTextWatcher = new MyEdTextWatcher();
        mIdTextWatcher = new MyIdTextWatcher();
        hshiporderListViewAdapter = new HShipOrderListViewAdapter(this);
        // The login user name doubles as the login name in each request and as the customer code
        // for users other than the fixed code checked in loadNewList.
        gh = GlobalStatic.getLoginUserName(HShipOrderActivity.this);
        onViewChanged();
    }

    public void onViewChanged() {
        hshiporder_numberEt = (EditText) findViewById(R.id.hshiporder_numberEt);
        hshiporder_selectrl = (RelativeLayout) findViewById(R.id.hshiporder_selectrl);
        hshiporder_filter_rl = (RelativeLayout) findViewById(R.id.hshiporder_filter_rl);
        hshiporder_totalcount = (TextView) findViewById(R.id.hshiporder_totalcount);
        hshiporder_clickToLoad = (TextView) findViewById(R.id.hshiporder_clickToLoad);
        hshiporder_selectline = findViewById(R.id.hshiporder_selectline);
        hshiporder_query = (Button) findViewById(R.id.hshiporder_query);
        hshiporder_enddateEt = (EditText) findViewById(R.id.hshiporder_enddateEt);
        filter_button = (ImageButton) findViewById(R.id.filter_button);
        hshiporder_listview = (PullToRefreshListView) findViewById(R.id.hshiporder_listview);
        hshiporder_reset = (Button) findViewById(R.id.hshiporder_reset);
        filter_title = (TextView) findViewById(R.id.filter_title);
        hshiporder_stratdateEt = (EditText) findViewById(R.id.hshiporder_stratdateEt);
        hshiporder_customer_codeEt = (EditText) findViewById(R.id.hshiporder_customer_codeEt);
        // Each listener is attached only if its view was found in the layout; all of them route to
        // onClick below.
        if (hshiporder_clickToLoad != null) {
            hshiporder_clickToLoad.setOnClickListener(this);
        }
        if (hshiporder_reset != null) {
            hshiporder_reset.setOnClickListener(this);
        }
        if (filter_button != null) {
            filter_button.setOnClickListener(this);
        }
        if (hshiporder_query != null) {
            hshiporder_query.setOnClickListener(this);
        }
        if (hshiporder_enddateEt != null) {
            hshiporder_enddateEt.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consumes the touch so the field never opens a keyboard; the dialog itself is
                    // built by initDateDialog at the end of afterViews, before the user can touch
                    // this field.
                    dialog.show();
                    pickingEndDate = true;
                    return true;
                }
            });
        }
        if (hshiporder_stratdateEt != null) {
            hshiporder_stratdateEt.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = false;
                    return true;
                }
            });
        }
        afterViews();
    }

    public void afterViews() {
        // 设置标题
        filter_title.setText(R.string.business_gridview_hshiporder);
        // 输入框添加change事件
        hshiporder_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
        hshiporder_stratdateEt.addTextChangedListener(mSdTextWatcher);
        hshiporder_enddateEt.addTextChangedListener(mEdTextWatcher);
        hshiporder_numberEt.addTextChangedListener(mIdTextWatcher);
        // Either orientation gets the same layout change: a filter panel 140dp high placed 46dp
        // below the top, with the select row and its divider line hidden.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 更改布局
            int height = (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 140);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            int marginTop = (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46);
            layoutParams.setMargins(0, marginTop, 0, 0);
            hshiporder_filter_rl.setLayoutParams(layoutParams);
            // 隐藏下拉框
            hshiporder_selectrl.setVisibility(View.GONE);
            hshiporder_selectline.setVisibility(View.GONE);
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int height = (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 140);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            int marginTop = (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46);
            layoutParams.setMargins(0, marginTop, 0, 0);
            hshiporder_filter_rl.setLayoutParams(layoutParams);
            hshiporder_selectrl.setVisibility(View.GONE);
            hshiporder_selectline.setVisibility(View.GONE);
        }
        // 设置默认日期
        if (initdate) {
            initDateEt();
            initdate = false;
        }
        // 初始化输入框
        initTextChange(hshiporder_customer_codeEt);
        // Only the customer code and order number fields go through initTextChange; the date
        // fields are filled by the picker dialog.
        initTextChange(hshiporder_numberEt);
        ListView actualListView = hshiporder_listview.getRefreshableView();
        actualListView.setAdapter(hshiporderListViewAdapter);
        actualListView.setVerticalScrollBarEnabled(false);
        // 设置拉动刷新
        hshiporder_listview.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.home_pull_sljzgd));
        hshiporder_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.home_pull_zzjz));
        hshiporder_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.home_pull_fkyjz));
        hshiporder_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The pull does not set isRefresh and does not reset currentPage, so it fetches
                // and appends the next page rather than reloading the first one.
                toast = false;
                loadData("http://203.0.113.10:9101/app/api");
            }
        });
        // 设置滚动监听
        hshiporder_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                synchronized (this) {
                    // Loads only once scrolling stops with the last row visible; for a list of 20
                    // rows that means getLastVisiblePosition() is 19.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                        toast = false;
                        loadData("http://203.0.113.10:9101/app/api");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // 初始化日期框
        initDateDialog();
    }

    private void loadData(String url) {
        // 显示进度条
        showProgressDialog();
        // 请求，更新列表
        startdate = hshiporder_stratdateEt.getText().toString();
        enddate = hshiporder_enddateEt.getText().toString();
        fydh = hshiporder_numberEt.getText().toString();
        // Without a connection the request is never sent; the progress dialog and list refresh
        // state are still closed, and the filter panel is reopened for another attempt.
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HShipOrderActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            hshiporder_listview.onRefreshComplete();
            initStartAni();
        } else {
            loadNewList(url);
        }

    }

    public void loadNewList(String url) {
        // Only when the login user code equals the literal shown is the customer code taken from
        // the filter field; for any other user the login name is sent as the customer code.
        if (GlobalStatic.getLoginUsercode(HShipOrderActivity.this).equals("00000000")) {
            khdm = hshiporder_customer_codeEt.getText().toString();
        } else {
            khdm = gh;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("khdm", khdm);
        param.put("ywy", ywydm);
        param.put("loginName", gh);
        param.put("startDate", startdate);
        param.put("endDate", enddate);
        param.put("need_paginate", true);
        param.put("page_number", currentPage);
        param.put("page_size", pageSize);
        param.put("fydh", fydh);
        param.put("type", type);
        // The parameter map, with an interface code and a client name, is turned into one JSON
        // string that travels as the "content" form field of the POST.
        String requestJson = HttpTools.getRequestJson(param, "HYXK00041", "Anroid");
        Log.i("ReqJson", requestJson);
        RequestParams params = new RequestParams();
        params.addBodyParameter("content", requestJson);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {

            // 返回成功
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("HShipOrder", "requstSuc,reply: " + result);
                // An empty reply body is reported as a network error; like every failure path, it
                // ends the refresh animation and reopens the filter panel.
                if (StringUtils.isEmpty(result)) {
                    closeProgressDialog();
                    Toast.makeText(HShipOrderActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    hshiporder_listview.onRefreshComplete();
                    initStartAni();
                } else {
                    // The header's success flag decides the path; on success only the data part is
                    // serialized again and handed to getResult as text.
                    Response<ShipOrderFResponse> response = JSON.parseObject(result, Response.class);
                    int succflag = response.getHeader().getSuccflag();
                    if (succflag == Constant.FLAG_SUC) {
                        getResult(JSON.toJSONString(response.getData()));
                    } else {
                        closeProgressDialog();
                        // The message shown comes from Constant.errorCode, looked up by the error
                        // code in the reply header.
                        Toast.makeText(HShipOrderActivity.this, Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT)
                                .show();
                        hshiporder_listview.onRefreshComplete();
                        initStartAni();
                    }
                }
            }

            // 请求失败
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.i("HShipOrder", error.getExceptionCode() + ":" + msg);
                closeProgressDialog();
                Toast.makeText(HShipOrderActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                hshiporder_listview.onRefreshComplete();
                initStartAni();
            }
        });
    }

    // 处理获取到的返回列表
    public void getResult(String msg) {
        // The data holds a page object and a sum; the page is serialized again and parsed as
        // ShipOrderResponse, whose list carries the order rows.
        closeProgressDialog();
        ShipOrderFResponse fmodels = JSON.parseObject(msg, ShipOrderFResponse.class);
        ShipOrderResponse responsedata = JSON.parseObject(JSON.toJSONString(fmodels.getPage()), ShipOrderResponse.class);
        // Old rows are dropped only here, after a successful reply, so a failed query leaves the
        // previous results on screen.
        if (isRefresh) {
            isRefresh = false;
            hshiporderListViewAdapter.clear();
            shiporderlists.clear();
        }
        List<ShipOrderModel> models = responsedata.getList();
        if (models.isEmpty()) { // 返回列表为空
            // An empty first page of a button query shows "no data", resets the total to its
            // default text and reopens the filter; an empty later page only shows "no more data".
            if (toast) {
                Toast.makeText(HShipOrderActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                totalmoney = getResources().getString(R.string.common_mrje);
                hshiporder_totalcount.setText(totalmoney);
                initStartAni();
            } else {
                Toast.makeText(HShipOrderActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            totalmoney = fmodels.getSum();
            hshiporder_totalcount.setText(totalmoney);
        }
        // Appending an empty list changes nothing, so the call is made on both paths.
        hshiporderListViewAdapter.appendList(models);
        shiporderlists.addAll(models);
        hshiporder_listview.onRefreshComplete();
        // Example: with a page size of 20, a query on page 1 that returns 20 rows moves
        // currentPage to 2, and the next scroll to the end asks for page 2; an empty page leaves
        // the number unchanged.
        if (models.size() > 0) {
            currentPage += 1;
        }
    }

    // 初始化日期对话框
    public void initDateDialog() {
        // 布局初始化
        builder = new AlertDialog.Builder(HShipOrderActivity.this);
        view = View.inflate(HShipOrderActivity.this, R.layout.dialog_date, null);

        // The picker starts at today's date; since the dialog is built once and reused, later
        // openings show the last picked date instead.
        cal = Calendar.getInstance(Locale.CHINA);
        currentyear = cal.get(Calendar.YEAR);
        currentmonth = cal.get(Calendar.MONTH);
        currentday = cal.get(Calendar.DATE);

        date_picker = (DatePicker) view.findViewById(R.id.date_picker);
        date_picker.init(currentyear, currentmonth, currentday, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.date_select));
        // 对话框中确定按钮
        builder.setPositiveButton(getResources().getString(R.string.date_confirmBt), new MyDialogConfirmOnClickListener());
        // 对话框中取消按钮
        builder.setNegativeButton(getResources().getString(R.string.date_cancelBt), new MyDialogCancelOnClickListener());
        // One dialog serves both date fields; pickingEndDate, set by the touch listeners, tells
        // the confirm listener which field to fill.
        dialog = builder.create();

    }

    // 初始化日期显示
    private void initDateEt() {
        Calendar endCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        int endyear = endCal.get(Calendar.YEAR);
        int endmonth = endCal.get(Calendar.MONTH);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String endDateText = formatter.format(endCal.getTime());
        hshiporder_enddateEt.setText(endDateText); // 默认结束日期
        // The start date is day 1 of the current month and year, so the default range runs from
        // the first of this month to today, both as yyyy-MM-dd.
        startCal.set(endyear, endmonth, 1);
        String startDateText = formatter.format(startCal.getTime());
        hshiporder_stratdateEt.setText(startDateText); // 默认开始日期
    }

    /**
     * Converts a value in the given unit to pixels using this screen's display metrics.
     */
    public float getRawSize(int unit, float value) {
        Resources res = this.getResources();
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hshiporder_clickToLoad:
                initStartAni();
                break;
            case R.id.filter_button:
                // The filter button toggles the panel: visible slides it out, gone slides it in,
                // and any other visibility state does nothing.
                if (hshiporder_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                } else if (hshiporder_filter_rl.getVisibility() == View.GONE) {
                    initStartAni();
                }
                break;
            case R.id.hshiporder_query:
                // Before loading, the query resets paging and both flags so the reply replaces the
                // list from page 1; the panel is hidden right away while the request runs.
                isRefresh = true;
                toast = true;
                currentPage = 1;
                loadData("http://203.0.113.10:9101/app/api");
                initEndAni();
                break;
            case R.id.hshiporder_reset:
                // Clearing does not start a load; a query after a reset sends empty strings for
                // the dates, customer code and order number.
                hshiporder_customer_codeEt.getText().clear();
                hshiporder_stratdateEt.getText().clear();
                hshiporder_enddateEt.getText().clear();
                hshiporder_numberEt.getText().clear();
                break;
        }
    }

    public void initEndAni() {
        // The view becomes gone first and then runs its exit animation; visible mirrors the new
        // state but is never read in this class.
        hshiporder_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation endanimation = AnimationUtils.loadAnimation(HShipOrderActivity.this, R.anim.filterdialog_exit);
        hshiporder_filter_rl.startAnimation(endanimation);
    }

    public void initStartAni() {
        // Shows the panel and plays its enter animation; every failure or empty-query path calls
        // this so the user can change the filters.
        hshiporder_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation startanimation = AnimationUtils.loadAnimation(HShipOrderActivity.this, R.anim.filterdialog_enter);
        hshiporder_filter_rl.startAnimation(startanimation);
    }

    /**
     * Only hands off to the superclass; the layout chosen in afterViews is not recomputed here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void addEvent() {
    }

    @Override
    public void callback(int what, int type, Object obj) {
    }

    /**
     * 对话框中取消按钮监听事件
     */
    class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * 对话框中确认按钮监听事件
     */
    class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months are zero-based like Calendar's, so they can be passed straight to
            // Calendar.set.
            calendar.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(calendar.getTime());
            // A false value means a start-date field opened the dialog; true means the end-date
            // field did.
            if (pickingEndDate == false) {
                hshiporder_stratdateEt.setText(time);
            } else if (pickingEndDate) {
                hshiporder_enddateEt.setText(time);
            }
            dialog.cancel();
        }
    }

    /**
     * Keeps changekhdm equal to the customer code field's latest text after each edit.
     */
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

    /**
     * Keeps changesd equal to the start date field's latest text, including text set by the date
     * dialog or by reset.
     */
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

    /**
     * Keeps changeed equal to the end date field's latest text, including text set by the date
     * dialog or by reset.
     */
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
     * Keeps changeid equal to the order number field's latest text after each edit.
     */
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
}
