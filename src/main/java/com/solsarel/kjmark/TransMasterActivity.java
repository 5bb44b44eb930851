/*
 * Shows a paged, pull-to-refresh list of records fetched from the server, filtered by a date
 * range, three spinners and text fields in a slide-in panel. The query button resets paging, and
 * pull-to-refresh fetches the next page; both go through loadData and loadNewList, which post a
 * form with OkHttp. The OkHttp callback passes results through the Handler to callback on the main
 * thread, and getResult then appends the rows to the adapter and to the static masterlists. One
 * DatePicker dialog fills the start or end field according to pickingEndDate. initView must run
 * first, because it creates the watchers and the adapter that afterViews attaches.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.adapter.TransMasterListViewAdapter;
import com.solsarel.model.MasterModel;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

public class TransMasterActivity extends BaseActivity {
    /**
     * True after a query-button load and false after a pull-to-refresh; getResult uses it to pick
     * the empty-result message and to decide whether to reopen the filter panel.
     */
    protected boolean toast = true;
    /**
     * Filled from the intent extra "wls"; loadData posts to URL_WLZUDAN when it equals "wls" and
     * to URL_ZUDAN otherwise.
     */
    private String wls;
    private static final String YWY = "aus";
    private static final String WLS = "bpt";
    private static final String WLSKH = "bpa";
    protected PullToRefreshListView receipt_listview;
    protected TransMasterListViewAdapter transMasterListViewAdapter;
    protected Button receipt_query;
    protected Button receipt_reset;
    // 底部收缩效果菜单
    protected RelativeLayout receipt_filter_rl;
    // 日期选择目标，true为结束日期，false为开始日期
    protected boolean pickingEndDate = true;
    /**
     * Set to true by initStartAni and to false by initEndAni, matching the panel's last shown or
     * hidden state.
     */
    protected boolean visible = true;
    /**
     * Makes afterViews put in the default dates only on its first run.
     */
    protected boolean initdate = true;
    /**
     * Latest text of the end date field, kept by MyEdTextWatcher; changesd below does the same for
     * the start field through MySdTextWatcher.
     */
    protected String changeed;
    protected String changesd;
    protected String type = "2";
    /**
     * Set by the query button so that the next successful getResult empties the adapter and
     * masterlists before adding page 1, instead of appending.
     */
    private boolean isRefresh = false;
    protected ImageButton filter_button;
    protected AlertDialog.Builder builder;
    protected View view;
    protected Calendar cal;
    protected int currentyear;
    protected int currentmonth;
    protected int currentday;
    protected DatePicker date_picker;
    protected String time;
    protected Dialog dialog;
    protected MyEdTextWatcher mEdTextWatcher;
    protected MySdTextWatcher mSdTextWatcher;
    protected TextView master_totalsize;
    protected String loginresult;
    protected Spinner s_hdsta;
    protected Spinner s_ydlx;
    protected Spinner s_pstyp;
    /**
     * Static, so every instance shares it; initView replaces it with an empty list, and getResult
     * adds the same rows it gives the adapter.
     */
    public static List<MasterModel> masterlists;
    protected static boolean update;
    protected EditText master_zddh, master_khdm, master_ywy;
    protected String startdate;
    protected String enddate;
    /**
     * "" means spinner position 0 and sends an empty hd value; any other position is sent as its
     * index, for example position 2 sends "2". ydlx works the same way.
     */
    protected String hdsta = "";
    protected String ydlx = "";
    /**
     * Holds the spinner index as text; "0" means loadNewList leaves the ps field out of the form.
     */
    protected String pstyp = "0";
    protected TextView filter_title;
    protected LinearLayout layout_kh, layout_ywy;
    private String loginType;
    protected EditText receipt_startdateEt;
    protected EditText receipt_enddateEt;

    /**
     * 1-based page sent as "page"; the query button resets it to 1 and getResult increments it
     * after each parsed response, while pageSize goes out as "limit".
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Read from master_khdm on each request and sent under both "khdm" and "bpcord".
     */
    protected String khdm;

    @Override
    public int getContentViewId() {
        return R.layout.activity_master;
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;

    }

    @Override
    protected void initView() {
        // The "wls" extra read here decides which URL loadData posts to.
        wls = getIntent().getExtras().getString("wls");
        // The login type is read from GlobalStatic only when it is not already set; if it is still
        // empty, onViewChanged hides the customer and salesman rows.
        if (StringUtils.isEmpty(loginType)) {
            loginType = GlobalStatic.getLoginType(this);
        }
        // The watchers and the adapter must exist before onViewChanged, because afterViews
        // attaches them to the views.
        mSdTextWatcher = new MySdTextWatcher();
        mEdTextWatcher = new MyEdTextWatcher();
        masterlists = new LinkedList<>();
        transMasterListViewAdapter = new TransMasterListViewAdapter(this);
        onViewChanged();
    }

    @Override
    public void addEvent() {

    }

    /**
     * Binds the views, sends button clicks to onClick, and ends by calling afterViews; the null
     * checks let the listeners be skipped when a layout lacks those views.
     */
    public void onViewChanged() {
        filter_title = (TextView) findViewById(R.id.filter_title);
        s_hdsta = (Spinner) findViewById(R.id.s_hdsta);
        receipt_enddateEt = (EditText) findViewById(R.id.receipt_enddateEt);
        filter_button = (ImageButton) findViewById(R.id.filter_button);
        layout_kh = (LinearLayout) findViewById(R.id.layout_kh);
        layout_ywy = (LinearLayout) findViewById(R.id.layout_ywy);
        master_khdm = (EditText) findViewById(R.id.master_khdm);
        master_ywy = (EditText) findViewById(R.id.master_ywy);
        if (StringUtils.isEmpty(loginType)) {
            layout_kh.setVisibility(View.GONE);
            layout_ywy.setVisibility(View.GONE);
        }
        s_ydlx = (Spinner) findViewById(R.id.s_ydlx);
        receipt_startdateEt = (EditText) findViewById(R.id.receipt_startdateEt);
        s_pstyp = (Spinner) findViewById(R.id.s_pstyp);
        receipt_listview = (PullToRefreshListView) findViewById(R.id.receipt_listview);
        receipt_filter_rl = (RelativeLayout) findViewById(R.id.receipt_filter_rl);
        receipt_reset = (Button) findViewById(R.id.receipt_reset);
        receipt_query = (Button) findViewById(R.id.receipt_query);
        master_zddh = (EditText) findViewById(R.id.master_zddh);
        master_totalsize = (TextView) findViewById(R.id.master_totalsize);
        if (receipt_reset != null) {
            receipt_reset.setOnClickListener(this);
        }
        if (receipt_query != null) {
            receipt_query.setOnClickListener(this);
        }
        if (filter_button != null) {
            filter_button.setOnClickListener(this);
        }
        if (receipt_enddateEt != null) {
            // Opens the shared date dialog and records which field asked for it; returning true
            // consumes the touch, so the EditText's own touch handling (focus and keyboard) does
            // not run, and the dialog must already exist, which initDateDialog at the end of
            // afterViews ensures.
            receipt_enddateEt.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = true;
                    return true;
                }

            });
        }
        if (receipt_startdateEt != null) {
            receipt_startdateEt.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = false;
                    return true;
                }

            });
        }
        afterViews();
    }

    /**
     * Adds the watchers before initDateEt, so the default dates also reach changesd and changeed;
     * it then sets up the list, the spinners and the panel size, and finally builds the date
     * dialog.
     */
    public void afterViews() {
        filter_title.setText(getString(R.string.master_node_name));
        // 发货日期初始化
        receipt_startdateEt.addTextChangedListener(mSdTextWatcher);
        // 提货日期初始化
        receipt_enddateEt.addTextChangedListener(mEdTextWatcher);
        if (initdate) {
            this.initDateEt();
            initdate = false;
        }
        // The adapter goes on the inner ListView wrapped by the pull-to-refresh view, not on the
        // wrapper.
        ListView actualListView = receipt_listview.getRefreshableView();
        actualListView.setAdapter(transMasterListViewAdapter);
        actualListView.setVerticalScrollBarEnabled(false);
        // 设置下拉刷新文本
        receipt_listview.getLoadingLayoutProxy(false, true).setPullLabel(
                getResources().getString(R.string.home_pull_sljzgd));
        receipt_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getResources().getString(R.string.home_pull_zzjz));
        receipt_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getResources().getString(R.string.home_pull_fkyjz));
        receipt_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // With toast false, an empty page shows "no more data" and leaves the panel
                // closed; currentPage is not reset here, so loadData fetches the next page and
                // appends it.
                toast = false;
                loadData();

            }

        });
        // 给listview设置焦点方式
        actualListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // 列表项点击事件
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before it reaches the adapter, so a tap at
                // position 3 selects item 2; invalidating the data then redraws the rows to show
                // the selection.
                transMasterListViewAdapter.setSelectItem(position - 1);
                transMasterListViewAdapter.notifyDataSetInvalidated();

            }
        });
        String[] ar_hdsta = getResources().getStringArray(R.array.ar_hdsta);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ar_hdsta);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s_hdsta.setAdapter(adapter1);
        // 给s_hdsta添加事件监听--货单状态
        s_hdsta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 clears the filter to ""; for example, position 3 sets hdsta to "3".
                hdsta = position == 0 ? "" : String.valueOf(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] ar_ydlx = getResources().getStringArray(R.array.ar_ydlx);
        ArrayAdapter<String> adapter_ydlx = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, ar_ydlx);
        adapter_ydlx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s_ydlx.setAdapter(adapter_ydlx);
        s_ydlx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                ydlx = position == 0 ? "" : String.valueOf(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 公司类别
        String[] ar_pstyp = getResources().getStringArray(R.array.ar_pstyp);
        ArrayAdapter<String> adapter_pstyp = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ar_pstyp);
        adapter_pstyp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s_pstyp.setAdapter(adapter_pstyp);
        s_pstyp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Every position is stored, including 0, which loadNewList reads as "do not send
                // ps".
                pstyp = String.valueOf(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 初始化弹窗宽度高度
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(
                    TypedValue.COMPLEX_UNIT_DIP, 250));
            layoutParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            receipt_filter_rl.setLayoutParams(layoutParams);
            receipt_filter_rl.setVisibility(View.GONE);
            // 默认滑出
            receipt_filter_rl.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(
                    TypedValue.COMPLEX_UNIT_DIP, 148));
            layoutParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
            receipt_filter_rl.setLayoutParams(layoutParams);
            receipt_filter_rl.setVisibility(View.GONE);
            // 默认滑出
            receipt_filter_rl.setVisibility(View.GONE);
        }
        // Built last, so the dialog the date fields' touch listeners show exists once setup is
        // complete.
        initDateDialog();
    }

    /**
     * @param unit
     * @param size
     * @方法描述: 获取转化后的屏幕大小
     */
    public float getRawSize(int unit, float size) {
        // Converts a size in the given unit to pixels for the current display; for example, 250
        // dip at density 2.0 gives 500, which the callers cast to int.
        return TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    /**
     * Shows the progress dialog, then takes the dates as they stand in the fields; with no network
     * it undoes the loading state (closes the progress dialog, ends the refresh, reopens the
     * panel) and sends no request.
     */
    private void loadData() {
        showProgressDialog();
        startdate = receipt_startdateEt.getText().toString();
        enddate = receipt_enddateEt.getText().toString();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            receipt_listview.onRefreshComplete();
            initStartAni();
        } else {
            if (wls.equals("wls")) {
                loadNewList(Constant.URL_WLZUDAN);
            } else {
                loadNewList(Constant.URL_ZUDAN);
            }

        }
    }

    /**
     * Posts the current filters and page as a form with the stored token; the response arrives on
     * an OkHttp thread and reaches the UI only through sendMessage.
     */
    public void loadNewList(String url) {
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .authenticator(new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            return response.request().newBuilder()
                                    .header("Authorization", GlobalStatic.getLoginToken(TransMasterActivity.this))
                                    .build();
                        }
                    })
                    .build();

            String zddh = master_zddh.getText().toString();
            khdm = master_khdm.getText().toString();

            FormBody.Builder builder = new FormBody.Builder();
            // For example, a first query with all spinners at 0 sends hd "", yd "", limit "20" and
            // page "1", plus the two dates, the khdm text twice and the zddh text.
            builder.add("endDat", enddate)
                    .add("hd", hdsta)
                    .add("khdm", khdm)
                    .add("bpcord", khdm)
                    .add("limit", pageSize + "")
                    .add("page", currentPage + "")
                    .add("startDat", startdate)
                    .add("yd", ydlx)
                    .add("zddh", zddh);
            if (!pstyp.equals("0")) {
                builder.add("ps", pstyp);
            }
            FormBody body = builder
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", GlobalStatic.getLoginToken(this))
                    .post(body)
                    .build();

            // Callbacks run on an OkHttp worker thread, so UI work is passed to the Handler via
            // sendMessage; a failure goes there with arg1 1 and its message.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // getMessage may be null, so an empty string is logged in its place.
                    Log.i("TransMasterActivity", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                    sendMessage(1, 1, getString(R.string.httpError));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read as text and must hold "message" and "success"; if either
                    // key is missing or the text is not JSON, a JSONException is thrown and the
                    // user sees netError; on success, the whole text is passed on for getResult to
                    // parse again.
                    closeProgressDialog();
                    try {
                        String responseText = response.body().string();
                        JSONObject object = new JSONObject(responseText);
                        Log.i("TransMaster", "info:" + responseText);
                        String message = object.getString("message");
                        boolean success = object.getBoolean("success");
                        if (success) {
                            sendMessage(1, 0, responseText);
                        } else {
                            Log.i("TransMaster", message);
                            sendMessage(1, 1, message);
                        }

                    } catch (JSONException e) {
                        Log.i("LoginActivity", e.getMessage());
                        sendMessage(1, 1, getString(R.string.netError));
                    }
                }
            });
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * handleMessage runs there; it forwards what, arg1 and obj to callback.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            TransMasterActivity.this.callback(message.what, message.arg1, message.obj);
        }
    };

    /**
     * Takes a pooled Message, fills it, and queues it on the Handler, which is how the network
     * callbacks reach the main thread.
     */
    public void sendMessage(int what, int arg1, Object obj) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        handler.sendMessage(message);

    }

    @Override
    public void callback(int type, int status, Object result) {
        // status == 0 is an answer, any other a failure's message; type (msg.what) is ignored.
        if (status == 0) {
            // Reached with the full response text of a successful call.
            getResult((String) result);
        } else {
            Toast.makeText(this, (String) result, Toast.LENGTH_SHORT).show();
            receipt_listview.onRefreshComplete();
            initStartAni();
        }
    }

    /**
     * Reads "data" and "total" from the response and parses "data" into MasterModel objects with
     * fastjson; any exception, such as a missing key, is passed to callback as a failure, which
     * shows netError, ends the refresh and reopens the panel.
     */
    public void getResult(String response) {
        closeProgressDialog();

        try {
            String data = new JSONObject(response).getString("data");
            String total = new JSONObject(response).getString("total");
            List<MasterModel> zddetail = JSON.parseArray(data,
                    MasterModel.class);

            // 点击查询
            if (isRefresh) {
                isRefresh = false;
                transMasterListViewAdapter.clear();
                masterlists.clear();
            }


            // When the page is empty, a query (toast true) reports that nothing matches, reopens
            // the panel and shows "0.00" as the total; a pull (toast false) reports that there is
            // no more data and shows the server's total.
            if (zddetail.isEmpty()) {
                if (toast) {
                    Toast.makeText(this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                    initStartAni();
                    master_totalsize.setText("0.00");
                } else {
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    master_totalsize.setText(total);
                }
            } else {
                master_totalsize.setText(total);
            }
            // The adapter and masterlists get the same rows in the same order, keeping the static
            // list in step with what is shown.
            transMasterListViewAdapter.appendList(zddetail);
            masterlists.addAll(zddetail);
            receipt_listview.onRefreshComplete();
            // data is the raw "data" text, so even an empty array "[]" has length > 0 and the
            // page still advances.
            if (data.length() > 0) {
                currentPage++;
            }

        } catch (Exception e) {
            callback(1, 1, getString(R.string.netError));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates, so the panel sizes set in afterViews for the starting orientation are
        // not recomputed here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击重置
            case R.id.receipt_reset:
                // Reset clears only the zddh text and the spinners; the dates and the customer and
                // salesman texts keep their values, and the spinner listeners set hdsta and ydlx
                // back to "" and pstyp to "0".
                master_zddh.getText().clear();
                s_hdsta.setSelection(0, true);
                s_pstyp.setSelection(0, true);
                s_ydlx.setSelection(0, true);
                break;
            // 点击查询按钮
            case R.id.receipt_query:
                // A query starts over at page 1, replaces the current rows and uses the
                // query-style empty message; the panel is hidden while the request runs.
                isRefresh = true;
                toast = true;
                currentPage = 1;

                loadData();
                initEndAni();
                break;
            // 收起底部菜单
            case R.id.filter_button:
                // Toggles the panel; a panel that is INVISIBLE, rather than VISIBLE or GONE, is
                // left as it is.
                if (receipt_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                } else if (receipt_filter_rl.getVisibility() == View.GONE) {
                    initStartAni();
                }
                break;
        }
    }

    /**
     * @方法描述: 初始化滑动到结束位置的动画
     */
    public void initEndAni() {
        // Hides the panel, records it as closed, then plays the exit animation on it.
        receipt_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation mAni = AnimationUtils.loadAnimation(this,
                R.anim.filterdialog_exit);
        receipt_filter_rl.startAnimation(mAni);
    }

    /**
     * @方法描述: 初始化滑动到出现位置的动画
     */
    public void initStartAni() {
        // Shows the panel, records it as open, then plays the enter animation on it.
        receipt_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation mAni = AnimationUtils.loadAnimation(this,
                R.anim.filterdialog_enter);
        receipt_filter_rl.startAnimation(mAni);
    }

    /**
     * Builds one dialog shared by both date fields, with the picker starting at today's date; the
     * same view is reused, so the picker keeps the last chosen date between openings.
     */
    public void initDateDialog() {
        builder = new AlertDialog.Builder(this);
        view = View.inflate(this, R.layout.dialog_date, null);
        cal = Calendar.getInstance(Locale.CHINA);// 实例化当前日期
        currentyear = cal.get(Calendar.YEAR);
        currentmonth = cal.get(Calendar.MONTH);
        currentday = cal.get(Calendar.DAY_OF_MONTH);
        date_picker = (DatePicker) view.findViewById(R.id.date_picker);
        date_picker.init(currentyear, currentmonth, currentday, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.date_select));
        builder.setPositiveButton(getResources().getString(R.string.date_confirmBt), new MyDialogConfirmOnClickListener());
        builder.setNegativeButton(getResources().getString(R.string.date_cancelBt), new MyDialogCancelOnClickListener());
        dialog = builder.create();
    }

    /**
     * @描述: 日期初始化
     */
    private void initDateEt() {
        // Sets the end date to today and the start date to the first of the current month, so the
        // start field always ends in "-01"; the zddh text is read and written back unchanged.
        Calendar cal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(cal.getTime());
        String zddh = master_zddh.getText().toString();
        receipt_enddateEt.setText(date);
        // 获取本月第一天 时间
        calendar.set(year, month, 1);
        String firstDay = sdf.format(calendar.getTime());
        receipt_startdateEt.setText(firstDay);

        master_zddh.setText(zddh);

    }

    // 对话框确定
    class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the date is changed; the time of day stays from getInstance, and the yyyy-MM-dd
            // format drops it; the picker's 0-based month matches Calendar's.
            Calendar cal = Calendar.getInstance();
            cal.set(date_picker.getYear(), date_picker.getMonth(),
                    date_picker.getDayOfMonth());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(cal.getTime());
            // pickingEndDate was set by the field that opened the dialog: false writes the start
            // date, true the end date.
            if (!pickingEndDate) {
                receipt_startdateEt.setText(time);
            } else {
                receipt_enddateEt.setText(time);
            }
            // Closes the dialog after the chosen field has been updated; its TextWatcher has
            // already recorded the new text.
            dialog.cancel();
        }
    }

    // 对话框取消
    class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Closes the dialog without touching either date field.
            dialog.cancel();
        }
    }

    // 发货日期
    class MySdTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including setText from initDateEt and from the date dialog.
            changesd = s.toString();
        }

    }

    // 到货日期
    class MyEdTextWatcher implements TextWatcher {
        String text;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the end date text both in the activity's changeed and in text, which getStr
            // returns; text stays null until the first change.
            changeed = s.toString();
            text = s.toString();
        }

        public CharSequence getStr() {
            return text;
        }

    }
}
