/*
 * Searches stock records page by page, with a slide-in filter panel holding model, code and name
 * fields and a spinner of entries loaded from the "cks" endpoint. loadIndustry and loadNewInd
 * fetch the spinner entries; loadData and loadNewList post the filter values with page and limit
 * to the "kucun" endpoint. Network callbacks never touch views directly; they post to the handler,
 * where what 1 fills the spinner, 2 appends a page and 3 shows an error. Shared fields
 * currentPage, isRefresh and toast decide whether a result replaces or extends the list and which
 * messages appear. The query button starts a fresh search, and pull-to-refresh or scrolling to the
 * bottom fetches the next page.
 */
package com.solsarel.kjmark;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.adapter.HStockListViewAdapter;
import com.solsarel.model.CKSModel;
import com.solsarel.model.StockModel;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HStockActivity extends BaseActivity {
    protected ImageButton filter_button;
    protected TextView filter_title;
    protected PullToRefreshListView stock_listview;

    protected RelativeLayout stock_filter_rl;
    protected RelativeLayout stock_clickToLoad;
    /**
     * True for loads started by the query button and at start-up, false for pull-to-refresh and
     * scroll loads; it chooses which empty-result toast appears and whether the filter panel
     * reopens.
     */
    protected boolean toast = true;

    protected TextView hstock_totalcount;

    protected HStockListViewAdapter hStockListViewAdapter;

    protected EditText stock_product_nameEt;
    protected EditText stock_product_codeEt;
    protected Spinner stock_tjgsSp;
    protected EditText stock_product_modelEt;
    protected Button stock_query;
    protected Button stock_reset;
    /**
     * Mirrors the panel state and is written only by initStartAni and initEndAni.
     */
    protected boolean visible = true;

    /**
     * Collects every page appended to the adapter and is cleared together with it when a new query
     * arrives.
     */
    protected LinkedList<StockModel>    stocklists;
    /**
     * Spinner entries in the same order as the spinner items, so a spinner position indexes this
     * list directly.
     */
    protected List<CKSModel>    Indlist;
    /**
     * Last selected spinner position, reapplied when the handler rebuilds the spinner adapter so a
     * reload keeps the choice.
     */
    protected int   changepoi = 0;

    protected String code;
    protected String model;
    protected String name;

    /**
     * CYDM code of the selected spinner entry, sent as the "tjgs" form field; it stays "" until an
     * item is selected.
     */
    protected String tjgs = "";
    /**
     * Count text for the label, overwritten from the "count" key of every stock response before
     * the success flag is checked.
     */
    protected String totalcount = "0";

    /**
     * Page number sent with each request. With pageSize 20, a query sends page=1; a non-empty
     * reply raises it to 2, so the next scroll load sends page=2. An empty reply leaves it
     * unchanged.
     */
    private int     currentPage = 1;
    private int     pageSize = 20;
    /**
     * Set by the query button so the next page-2 handler message clears the old rows before
     * appending the new ones.
     */
    private boolean isRefresh = false;

    /**
     * Latest text of the three filter fields, updated by the text watchers after every edit.
     */
    protected String changecode;
    protected String changemodel;
    protected String changename;

    protected MyModelTextWatcher mModelTextWatcher;
    protected MyCodeTextWatcher   mCodeTextWatcher;
    protected MyNameTextWatcher   mNameTextWatcher;


    /**
     * Wires the filter controls, list callbacks and panel size, then starts loading the spinner
     * entries. It relies on init having bound every view and created the watchers and adapter.
     */
    public void afterViews() {
        filter_title.setText(R.string.business_gridview_stock);

        //初始化过滤条件中的控件信息
        stock_product_modelEt.addTextChangedListener(mModelTextWatcher);
        stock_product_codeEt.addTextChangedListener(mCodeTextWatcher);
        stock_product_nameEt.addTextChangedListener(mNameTextWatcher);

        // The position maps straight into Indlist; this fires after the handler sets the spinner
        // adapter, so Indlist is filled by then.
        stock_tjgsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tjgs = Indlist.get(position).getCYDM();
                changepoi = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        initTextChange(stock_product_modelEt);
        initTextChange(stock_product_codeEt);
        initTextChange(stock_product_nameEt);

        ListView listView = stock_listview.getRefreshableView();
        listView.setAdapter(hStockListViewAdapter);
        listView.setVerticalScrollBarEnabled(false);
        // Labels are set only on the end (pull-up) loading layout, because
        // getLoadingLayoutProxy(false, true) selects it.
        stock_listview.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.home_pull_sljzgd)); // 刚下拉时，显示的提示
        stock_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.home_pull_zzjz)); // 刷新时
        stock_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.home_pull_fkyjz)); // 下来达到一定距离时，显示的提示

        // currentPage and isRefresh are not reset here, so a pull requests the next page and
        // appends to the rows already shown.
        stock_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                toast = false;
                loadData("https://dev.api.example/rest/baseData/kucun");
            }
        });
        // Fires only when scrolling stops with the final position visible, and then loads the next
        // page without the query-style toast.
        stock_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动到底部的时候触发
                synchronized (this){
                    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                        if (view.getLastVisiblePosition() == view.getCount() - 1) { //滑动底部触发
                            toast = false;
                            loadData("https://dev.api.example/rest/baseData/kucun");
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The panel height depends on orientation: 220dip in portrait and 140dip in landscape,
        // both placed 46dip below the top.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP, 220));
            layoutParams.setMargins(0, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            stock_filter_rl.setLayoutParams(layoutParams);
        }
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP, 140));
            layoutParams.setMargins(0, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            stock_filter_rl.setLayoutParams(layoutParams);
        }
        // The spinner entries are requested right away so the filter panel is usable before the
        // first query.
        loadIndustry("https://dev.api.example/rest/baseData/cks");
    }

    /**
     * Converts a value in the given unit to pixels using the screen's display metrics; for dips at
     * density 2.0, 220 becomes 440 pixels.
     */
    public float getRawSize(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * The watchers and adapter are created before the views are bound, and afterViews runs last
     * because it attaches both.
     */
    protected void init() {
        hStockListViewAdapter = new HStockListViewAdapter(this);
        stocklists = new LinkedList<>();
        mModelTextWatcher = new MyModelTextWatcher();
        mCodeTextWatcher = new MyCodeTextWatcher();
        mNameTextWatcher = new MyNameTextWatcher();

        stock_listview = (PullToRefreshListView) findViewById(R.id.stock_listview);
        filter_title = (TextView) findViewById(R.id.filter_title);

        stock_query = (Button) findViewById(R.id.stock_query);
        stock_query.setOnClickListener(this);

        stock_filter_rl = (RelativeLayout) findViewById(R.id.stock_filter_rl);
        stock_clickToLoad = (RelativeLayout) findViewById(R.id.stock_clickToLoad);
        stock_clickToLoad.setOnClickListener(this);

        filter_button = (ImageButton) findViewById(R.id.filter_button);
        filter_button.setOnClickListener(this);

        stock_product_nameEt = (EditText) findViewById(R.id.stock_product_nameEt);
        stock_reset = (Button) findViewById(R.id.stock_reset);
        stock_reset.setOnClickListener(this);

        stock_product_codeEt = (EditText) findViewById(R.id.stock_product_codeEt);
        stock_tjgsSp = (Spinner) findViewById(R.id.stock_tjgsSp);
        stock_product_modelEt = (EditText) findViewById(R.id.stock_product_modelEt);
        hstock_totalcount = (TextView) findViewById(R.id.hstock_totalcount);

        /**
         **主要的初始化数据在此函数啊中
         */
        afterViews();
    }

    @Override
    public void addEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_button:
                // Acts as a toggle: a visible panel closes and a GONE panel opens; an INVISIBLE
                // panel is left untouched.
                if (stock_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                } else if(stock_filter_rl.getVisibility()==View.GONE){
                    initStartAni();
                }
                break;
            // Retry entry for the spinner entries: it reopens the panel and repeats the "cks"
            // request that failed while offline.
            case R.id.stock_clickToLoad:
                initStartAni();
                loadIndustry("https://dev.api.example/rest/baseData/cks");
                break;
            // Starts a fresh search: page 1, old rows cleared on arrival and query-style messages;
            // the panel is closed after the request is sent.
            case R.id.stock_query:
                isRefresh = true;
                toast     = true;
                currentPage = 1;
                loadData("https://dev.api.example/rest/baseData/kucun");
                initEndAni();
                break;
            // Only clears the filters and selects the first spinner entry, which through the
            // listener resets tjgs when the position changes; no reload is triggered.
            case R.id.stock_reset:
                stock_product_modelEt.getText().clear();
                stock_product_codeEt.getText().clear();
                stock_product_nameEt.getText().clear();

                stock_tjgsSp.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Offline, it reveals the click-to-load row so the user can retry, and closes the filter
     * panel.
     */
    private void loadIndustry(String url) {
        stock_clickToLoad.setVisibility(View.GONE);
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HStockActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            stock_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
        } else {
            loadNewInd(url);
        }
    }

    /**
     * The filter text is captured when the request starts, so edits made while it is in flight
     * apply only to the next load.
     */
    private void loadData(String url){
        showProgressDialog();
        model = stock_product_modelEt.getText().toString();
        code = stock_product_codeEt.getText().toString();
        name = stock_product_nameEt.getText().toString();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(HStockActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            stock_listview.onRefreshComplete();
            initStartAni();
        } else {
            loadNewList(url);
        }
    }

    /**
     * The visibility is set to GONE before the exit animation starts, so the panel toggle sees the
     * new state at once.
     */
    public void initEndAni(){
        stock_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation animation = AnimationUtils.loadAnimation(HStockActivity.this, R.anim.filterdialog_exit);
        stock_filter_rl.startAnimation(animation);
    }

    public void initStartAni(){
        stock_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation animation = AnimationUtils.loadAnimation(HStockActivity.this, R.anim.filterdialog_enter);
        stock_filter_rl.startAnimation(animation);
    }

    /**
     * Each of the three timeouts is 1200 seconds. Form fields: cpdm is the code, cpmc the name,
     * cpxh the model, limit is pageSize, page is currentPage, and tjgs is the selected spinner
     * code.
     */
    public void loadNewList(String url){ //刷新更新
        OkHttpClient okhttp = new OkHttpClient().newBuilder()
                .connectTimeout(1200, TimeUnit.SECONDS)
                .readTimeout(1200, TimeUnit.SECONDS)
                .writeTimeout(1200, TimeUnit.SECONDS)
                .build();
        FormBody.Builder formbuild = new FormBody.Builder();
        formbuild.add("cpdm", code);
        formbuild.add("cpmc", name);
        formbuild.add("cpxh", model);
        formbuild.add("limit", "" + pageSize);
        formbuild.add("page", "" + currentPage);
        formbuild.add("tjgs", tjgs);

        FormBody formbody = formbuild.build();

        Request request = new Request.Builder().url(url).header("Authorization", GlobalStatic.getLoginToken(HStockActivity.this)).post(formbody).build();
        // Callbacks run on an OkHttp worker thread; results and errors reach the UI only as
        // handler messages 2 and 3.
        okhttp.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.i("Reconciliat_onFailure", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                closeProgressDialog();
                sendMessage(3, 0, getString(R.string.httpError));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                closeProgressDialog();
                try {
                    String res = response.body().string();
                    Log.i("HStock","info: "+res);
                    JSONObject obj = new JSONObject(res);
                    String message = obj.getString("message");
                    // A missing "count", "success" or "data" key throws JSONException, which
                    // becomes message 3 with the netError text.
                    totalcount = "" + obj.getInt("count");
                    boolean success = obj.getBoolean("success");
                    String data = obj.getString("data");
                    if (success) {
                        List<StockModel> info = JSON.parseArray(data, StockModel.class);
                        sendMessage(2, 0, info);
                    } else {
                        Log.i("TransMaster", message);
                        sendMessage(3, 0, message);
                    }
                } catch (JSONException e) {
                    Log.i("LoginActivity", e.getMessage());
                    sendMessage(3, 0, getString(R.string.netError));
                }
            }
        });
    }

    /**
     * Created on the UI thread, so it can update the views for results posted from network
     * threads.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Builds the spinner labels from CYMC in Indlist order, then restores
                    // changepoi; passing true animates the change and lets the selection listener
                    // set tjgs.
                    Indlist = (List<CKSModel>) msg.obj;
                    int size = Indlist.size();
                    List<String> cymcs = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        cymcs.add(Indlist.get(i).getCYMC());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(HStockActivity.this, android.R.layout.simple_spinner_item, cymcs);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    stock_tjgsSp.setAdapter(adapter);
                    stock_tjgsSp.setSelection(changepoi, true);
                    break;
                case 2:
                    // Clearing only on the first result after a query lets later page loads append
                    // to the same list.
                    if(isRefresh){
                        isRefresh = false;
                        hStockListViewAdapter.clear();
                        stocklists.clear();
                    }
                    List<StockModel> stocks = (List<StockModel>) msg.obj;
                    // An empty page from the query button shows the no-data toast, puts the
                    // common_mrsl string in the count label and reopens the panel; an empty page
                    // from scrolling or pulling only shows the no-more toast.
                    if (stocks.isEmpty()) {
                        if (toast) {
                            Toast.makeText(HStockActivity.this, "\u8be5\u67e5\u8be2\u6761\u4ef6\u4e0b\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
                            totalcount = HStockActivity.this.getResources().getString(R.string.common_mrsl);
                            hstock_totalcount.setText(totalcount);
                            initStartAni();
                        } else {
                            Toast.makeText(HStockActivity.this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hstock_totalcount.setText(totalcount);
                    }
                    // Runs even for an empty page, which adds no rows, so the refresh indicator is
                    // always stopped below.
                    hStockListViewAdapter.appendList(stocks);
                    stocklists.addAll(stocks);
                    stock_listview.onRefreshComplete();
                    // The page advances only when rows arrived, so an empty reply makes the next
                    // load ask for the same page again.
                    if(stocks.size()>0) currentPage++;
                    break;
                case 3:
                    // Shows the posted text, either the network error or the server message, stops
                    // the refresh indicator and reopens the filter panel.
                    Toast.makeText(HStockActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    stock_listview.onRefreshComplete();
                    initStartAni();
                    break;
            }
        }

    };

    public void sendMessage(int id, int flag, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = id;
        msg.arg1 = flag;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Posts an empty form with only the login token; a successful reply becomes handler message 1.
     */
    public void loadNewInd(String url){
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(HStockActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            OkHttpClient okhttp = new OkHttpClient().newBuilder()
                    .connectTimeout(1200, TimeUnit.SECONDS)
                    .readTimeout(1200, TimeUnit.SECONDS)
                    .writeTimeout(1200, TimeUnit.SECONDS)
                    .build();
            FormBody.Builder formbuild = new FormBody.Builder();

            FormBody formbody = formbuild.build();

            Request request = new Request.Builder().url(url).header("Authorization", GlobalStatic.getLoginToken(HStockActivity.this)).post(formbody).build();
            okhttp.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    Log.i("Reconciliat_onFailure", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    closeProgressDialog();
                    try {
                        String res = response.body().string();
                        JSONObject obj = new JSONObject(res);
                        String message = obj.getString("message");
                        boolean success = obj.getBoolean("success");
                        String data = obj.getString("data");
                        if (success) {
                            List<CKSModel> info = JSON.parseArray(data, CKSModel.class);
                            sendMessage(1, 0, info);
                        } else {
                            Log.i("TransMaster", message);
                        }
                    } catch (JSONException e) {
                        Log.i("LoginActivity", e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void callback(int id, int flag, Object obj) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hstock;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Each watcher copies its field's full text after every edit into the matching change field:
     * model here, code and name below.
     */
    class MyModelTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changemodel = s.toString();
        }
    }

    class MyCodeTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changecode = s.toString();
        }
    }

    class MyNameTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changename = s.toString();
        }
    }
}
