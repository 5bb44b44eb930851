/*
 * Runs a reconciliation-statement query screen: a slide-in filter panel collects a customer code,
 * a start and end date and an industry choice, then the statement rows are fetched over HTTP and
 * shown in a list. At setup, afterViews fills default dates, loads the industry list for the
 * spinner and builds one shared date-picker dialog. OkHttp callbacks run off the UI thread, so
 * they only parse JSON and pass the results through sendMessage to the Handler. The Handler fills
 * the spinner (what 0), appends rows (what 1) or shows an error and reopens the panel (what 2).
 * The fields isRefresh, changepoi and pickingEndDate carry state between the click handlers, the
 * dialog listener and the Handler.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.solsarel.adapter.ReconciliationListViewAdapter;
import com.solsarel.model.CKSModel;
import com.solsarel.model.ReconciliationModel;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReconciliationActivity extends BaseActivity {
    protected RelativeLayout reconciliation_clickToLoad;
    protected EditText reconciliation_customer_codeEt;
    protected ListView reconciliation_listview;
    protected ImageButton filter_button;
    protected Spinner reconciliation_cySp;
    protected RelativeLayout reconciliation_filter_rl;
    protected TextView filter_title;
    protected View reconciliation_selectline;
    protected Button reconciliation_reset;
    protected RelativeLayout reconciliation_selectrl;
    protected EditText reconciliation_startdateEt;
    protected EditText reconciliation_enddateEt;
    protected Button reconciliation_query;
    protected ReconciliationListViewAdapter reconciliationlistviewAdapter;
    /**
     * Holds the same rows as the adapter; both are cleared together on a refresh and appended
     * together afterwards.
     */
    protected LinkedList<ReconciliationModel> reconciliationlists;
    protected String type = "2";
    protected MyKhdmTextWatcher mKhdmTextWatcher;
    protected MySdTextWatcher mSdTextWatcher;
    protected MyEdTextWatcher mEdTextWatcher;
    /**
     * Only tjgs starts as an empty string, so a query sent before any spinner selection posts an
     * empty industry code; startdate and enddate are filled by loadData just before each request.
     */
    protected String khdm, loginresult, startdate, enddate, gh, changekhdm,changesd,changeed, tjgs = "";
    /**
     * Industry entries in the same order as the spinner's item labels, so a spinner position
     * indexes straight into this list.
     */
    protected List<CKSModel> Indlist;
    protected View view;
    protected DatePicker date_picker;
    protected Dialog dialog;
    /**
     * Set by the query button so that the next result set replaces the list instead of being
     * appended to it; cleared once the list has been emptied.
     */
    private boolean isRefresh = false;
    private int currentPage = 1;
    private int pageSize = 20;
    protected Calendar cal;
    protected String time;
    protected int currentyear;
    protected int currentmonth;
    protected int currentday;
    protected AlertDialog.Builder builder;
    /**
     * Tells the shared date dialog's confirm button which field to fill: true writes the end date,
     * false the start date.
     */
    protected boolean pickingEndDate = true;
    protected boolean toast = true;
    protected boolean visible = true;
    /**
     * Lets afterViews write the default date range once, so later calls do not overwrite dates the
     * user has picked.
     */
    protected boolean initdate = true;
    /**
     * Last selected spinner position, reapplied when the industry adapter is rebuilt so a reload
     * keeps the user's choice.
     */
    protected int changepoi = 0;

    @Override
    public void callback(int id, int code, Object o) {
        if (code == 0) {
            getResult((String) o);
        }
    }

    @Override
    protected void initView() {
        reconciliationlists = new LinkedList<ReconciliationModel>();
        mKhdmTextWatcher = new MyKhdmTextWatcher();
        mSdTextWatcher = new MySdTextWatcher();
        mEdTextWatcher = new MyEdTextWatcher();
        reconciliationlistviewAdapter = new ReconciliationListViewAdapter(this);
        onViewChanged();
    }

    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reconciliation;
    }

    public void onViewChanged() {
        reconciliation_clickToLoad = (RelativeLayout) findViewById(R.id.reconciliation_clickToLoad);
        reconciliation_customer_codeEt = (EditText) findViewById(R.id.reconciliation_customer_codeEt);
        reconciliation_listview = (ListView) findViewById(R.id.reconciliation_listview);
        filter_button = (ImageButton) findViewById(R.id.filter_button);
        reconciliation_cySp = (Spinner) findViewById(R.id.reconciliation_cySp);
        reconciliation_filter_rl = (RelativeLayout) findViewById(R.id.reconciliation_filter_rl);
        filter_title = (TextView) findViewById(R.id.filter_title);
        reconciliation_selectline = findViewById(R.id.reconciliation_selectline);
        reconciliation_reset = (Button) findViewById(R.id.reconciliation_reset);
        reconciliation_selectrl = (RelativeLayout) findViewById(R.id.reconciliation_selectrl);
        reconciliation_startdateEt = (EditText) findViewById(R.id.reconciliation_startdateEt);
        reconciliation_enddateEt = (EditText) findViewById(R.id.reconciliation_enddateEt);
        reconciliation_query = (Button) findViewById(R.id.reconciliation_query);
        reconciliation_clickToLoad.setOnClickListener(this);
        filter_button.setOnClickListener(this);
        reconciliation_reset.setOnClickListener(this);
        reconciliation_query.setOnClickListener(this);
        if (reconciliation_enddateEt != null) {
            reconciliation_enddateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The dialog is created in initDateDialog at the end of afterViews. It is
                    // shown on each touch event, and returning true consumes the touch so the
                    // EditText does not take it for typing.
                    dialog.show();
                    // The flag is set right after show, but it is read only when the confirm
                    // button is pressed later, so this order is enough.
                    pickingEndDate = true;
                    return true;
                }
            });
        }
        if (reconciliation_startdateEt != null) {
            reconciliation_startdateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = false;
                    return true;
                }
            });
        }

        if (reconciliation_listview != null) {
            reconciliation_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // While the filter panel is open, a tap on the list only closes the panel.
                    if (reconciliation_filter_rl.getVisibility() == View.VISIBLE) {
                        initEndAni();
                    } else {
                        Log.e("position", position + "");
                    }
                }
            });
        }
        afterViews();
    }

    public String getUsercode(){
        return GlobalStatic.getLoginUsercode(this);
    }


    public void afterViews() {

        filter_title.setText(R.string.business_gridview_reconciliation);
        String usercode=getUsercode();
        reconciliation_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
        reconciliation_startdateEt.addTextChangedListener(mSdTextWatcher);
        reconciliation_enddateEt.addTextChangedListener(mEdTextWatcher);
        // The portrait and landscape branches apply the same panel size: 175 dp high, 46 dp below
        // the top.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 175));
            layoutParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0,0);
            reconciliation_filter_rl.setLayoutParams(layoutParams);
            // The customer-code row is shown only when the login user code equals "00000000". For
            // any other user, loadNewList sends the login user name in place of a typed code.
            if(usercode.equals("00000000")){
                reconciliation_selectrl.setVisibility(View.VISIBLE);
                reconciliation_selectline.setVisibility(View.VISIBLE);
            }else{
                reconciliation_selectrl.setVisibility(View.GONE);
                reconciliation_selectline.setVisibility(View.GONE);
            }
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 175));
            layoutParams.setMargins(0, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 46), 0,0);
            reconciliation_filter_rl.setLayoutParams(layoutParams);
            if(usercode.equals("00000000")){
                reconciliation_selectrl.setVisibility(View.VISIBLE);
                reconciliation_selectline.setVisibility(View.VISIBLE);
            }else{
                reconciliation_selectrl.setVisibility(View.GONE);
                reconciliation_selectline.setVisibility(View.GONE);
            }
        }

        // The date watchers are attached before this call, so the default dates written here are
        // also recorded in changesd and changeed.
        if (initdate) {
            initDateEt();
            initdate = false;
        }

        initTextChange(reconciliation_customer_codeEt);
        //初始化行业spinner
        reconciliation_cySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on Indlist having been filled by Handler case 0 before the spinner has
                // any items to select.
                tjgs = Indlist.get(position).getCYDM();
                changepoi=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reconciliation_listview.setAdapter(reconciliationlistviewAdapter);
        //初始化行业
        loadIndustry("https://api.example/rest/baseData/cys");
        initDateDialog();
    }

    /**
     * Hides the retry view and shows progress before the request. With no network it brings the
     * retry view back and closes the filter panel, so the user can tap to retry.
     */
    private void loadIndustry(String url) {
        reconciliation_clickToLoad.setVisibility(View.GONE);
        showProgressDialog();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, this.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            reconciliation_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
        } else {
            loadNewInd(url);
        }
    }


    /**
     * Hides the filter panel, records it as closed and plays the exit animation.
     */
    public void initEndAni() {
        reconciliation_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation exit = AnimationUtils.loadAnimation(this, R.anim.filterdialog_exit);
        reconciliation_filter_rl.startAnimation(exit);
    }

    public void initStartAni() {
        reconciliation_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation enter = AnimationUtils.loadAnimation(this, R.anim.filterdialog_enter);
        reconciliation_filter_rl.startAnimation(enter);
    }

    /**
     * Converts a value in the given unit to pixels for the current screen. For example, 175 dip at
     * a density of 2.0 gives 350 px, which the (int) casts in afterViews then truncate.
     */
    public float getRawSize(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reconciliation_clickToLoad:
                // Retry path: reopens the filter panel and requests the industry list again.
                initStartAni();
                loadIndustry("https://api.example/rest/baseData/cys");
                break;
            case R.id.filter_button:
                // The filter button toggles the panel. Only VISIBLE and GONE are handled, so an
                // INVISIBLE panel is left unchanged.
                if (reconciliation_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                } else if (reconciliation_filter_rl.getVisibility() == View.GONE) {
                    initStartAni();
                }
                break;
            case R.id.reconciliation_reset:
                reconciliation_customer_codeEt.getText().clear();
                reconciliation_startdateEt.getText().clear();
                reconciliation_enddateEt.getText().clear();
                // Resets the industry choice to the first spinner entry; clearing the date fields
                // leaves the start and end dates empty until new ones are picked.
                reconciliation_cySp.setSelection(0);
                break;
            case R.id.reconciliation_query:
                // Starting a new query marks the next result as a replacement for the current
                // list, resets the page to 1 and then closes the panel.
                isRefresh = true;
                toast = true;
                currentPage = 1;
                loadData("https://api.example/rest/baseData/duizhang");
                initEndAni();
        }
    }

    /**
     * Reads the date fields into startdate and enddate before the network check, so loadNewList
     * posts what the fields show at query time. With no network it closes progress and reopens the
     * panel.
     */
    private void loadData(String url) {
        showProgressDialog();
        startdate = reconciliation_startdateEt.getText().toString();
        enddate = reconciliation_enddateEt.getText().toString();
        if (!getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, this.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
            initStartAni();
        } else {
            loadNewList(url);
        }
    }


    /**
     * Posts an empty form with the login token as the Authorization header. The client waits up to
     * 1200 seconds each for connecting, reading and writing.
     */
    public void loadNewInd(String url) {
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(1200L, TimeUnit.SECONDS)
                .readTimeout(1200L, TimeUnit.SECONDS)
                .writeTimeout(1200L, TimeUnit.SECONDS)
                .build();
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder().url(url)
                .header("Authorization", GlobalStatic.getLoginToken(ReconciliationActivity.this))
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure here only logs and closes progress; the spinner keeps
                // whatever adapter it had.
                Log.i("Reconciliat_onFailure", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                closeProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeProgressDialog();
                try {
                    // The reply must be a JSON object with message, success and data keys. A
                    // missing key raises JSONException, which is only logged.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    String data = jsonObject.getString("data");
                    Log.i("Reconciliation", "data:" + data);
                    if (success) {
                        List<CKSModel> list = JSON.parseArray(data, CKSModel.class);
                        // The parsed list goes to the Handler as what 0 because the spinner can
                        // only be changed on the UI thread.
                        sendMessage(0, 0, list);
                    } else {
                        Log.i("TransMaster", message);
                    }
                } catch (JSONException e) {
                    Log.i("LoginActivity", e.getMessage());
                }
            }
        });
    }

    public void loadNewList(String url) {
        // The customer code comes from the typed field only for the "00000000" user; any other
        // user is queried by their login user name.
        if(getUsercode().equals("00000000")){
            khdm = reconciliation_customer_codeEt.getText().toString();
        }else{
            khdm = GlobalStatic.getLoginUserName(this);
        }
        if (!getLibApplication().checkNetWork()) {
            Toast.makeText(this, this.getString(R.string.not_network), Toast.LENGTH_SHORT).show();
        } else {
            final OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(1200L, TimeUnit.SECONDS)
                    .readTimeout(1200L, TimeUnit.SECONDS)
                    .writeTimeout(1200L, TimeUnit.SECONDS)
                    .build();
            // The server receives endDat, bpcord, startDat and tjgs. Empty date fields are sent as
            // empty strings.
            FormBody body = new FormBody.Builder()
                    .add("endDat", enddate)
                    .add("bpcord", khdm)
                    .add("startDat", startdate)
                    .add("tjgs",tjgs)
                    .build();
            Request request = new Request.Builder().url(url)
                    .header("Authorization",GlobalStatic.getLoginToken(ReconciliationActivity.this))
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("Reconciliat_onFailure", StringUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                    closeProgressDialog();
                    // Transport errors reach the user as the httpError text through Handler case
                    // 2, which also reopens the filter panel.
                    sendMessage(2, 0, getString(R.string.httpError));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    closeProgressDialog();
                    try {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBoolean("success");
                        String data = jsonObject.getString("data");
                        Log.i("Reconciliation", "data:" + data);
                        if (success) {
                            List<ReconciliationModel> list = JSON.parseArray(data, ReconciliationModel.class);
                            sendMessage(1, 0, list);
                        } else {
                            Log.i("TransMaster", message);
                            // A reply with success false shows the server's own message through
                            // the same error path.
                            sendMessage(2, 0, message);
                        }
                    } catch (JSONException e) {
                        Log.i("LoginActivity", e.getMessage());
                        // A reply that is not valid JSON, or that lacks one of the three keys, is
                        // reported with the netError text.
                        sendMessage(2, 0, getString(R.string.netError));
                    }
                }
            });
        }
    }


    /**
     * Created on the main thread while the activity is built, so it runs handleMessage on the main
     * looper. That lets the OkHttp callbacks update views through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Indlist = (List<CKSModel>) msg.obj;
                    int len = Indlist.size();
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < len; i++) {
                        // Only the CYMC names are shown; the spinner index still maps back to
                        // Indlist for the CYDM code.
                        list.add(Indlist.get(i).getCYMC());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReconciliationActivity.this, android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reconciliation_cySp.setAdapter(adapter);
                    // Restores the last chosen industry. On the first load changepoi is 0, which
                    // selects the first entry.
                    reconciliation_cySp.setSelection(changepoi,true);
                    break;
                case 1:
                    // Clears both the adapter and the backing list before appending, so a new
                    // query replaces the old rows instead of adding to them.
                    if (isRefresh) {
                        isRefresh = false;
                        reconciliationlistviewAdapter.clear();
                        reconciliationlists.clear();
                    }
                    List<ReconciliationModel> listIm = (List<ReconciliationModel>) msg.obj;
                    // An empty result shows a no-data toast and reopens the panel. The empty list
                    // is still appended, which leaves the rows unchanged.
                    if (listIm.isEmpty()) {
                        Toast.makeText(ReconciliationActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                        initStartAni();
                    }
                    reconciliationlistviewAdapter.appendList(listIm);
                    reconciliationlists.addAll(listIm);
                    break;
                case 2:
                    // The object for what 2 is always the text to show; the panel is reopened so
                    // the user can change the filters.
                    Toast.makeText(ReconciliationActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    initStartAni();
                    break;
            }
        }
    };


    /**
     * Packs the action into what, the flag into arg1 and the payload into obj. Every call here
     * passes a flag of 0, and handleMessage does not read arg1.
     */
    public void sendMessage(int action, int flag, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = action;
        msg.arg1 = flag;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Follows the same clear-then-append rules as Handler case 1 for a response that arrives
     * through callback. Any exception, whether from JSON parsing or from the list update, shows
     * the netError text.
     */
    public void getResult(String result) {
        closeProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            result = jsonObject.getString("data");
            List<ReconciliationModel> list = JSON.parseArray(result, ReconciliationModel.class);
            if (isRefresh) {
                isRefresh = false;
                //刷新列表项
                reconciliationlistviewAdapter.clear();
                //先移除之前的list数据，再添加新的数据
                reconciliationlists.clear();
            }
            if (list.isEmpty()) {
                Toast.makeText(this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                initStartAni();
            }
            reconciliationlistviewAdapter.appendList(list);
            reconciliationlists.addAll(list);

        } catch (Exception e) {
            showMsg(getString(R.string.netError));
        }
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
            // Keeps the latest customer-code text in changekhdm after each edit.
            changekhdm = s.toString();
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
            // Keeps the latest start-date text in changesd, including text written by initDateEt
            // and by the date dialog.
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
            // Keeps the latest end-date text in changeed, including text written by initDateEt and
            // by the date dialog.
            changeed = s.toString();
        }
    }

    /**
     * Builds one dialog that both date fields reuse, with its picker set to today's date. Which
     * field receives the choice is decided at confirm time by pickingEndDate.
     */
    public void initDateDialog() {
        builder = new AlertDialog.Builder(ReconciliationActivity.this);
        view = View.inflate(ReconciliationActivity.this, R.layout.dialog_date, null);
        //实例化一个日历
        cal = Calendar.getInstance(Locale.CHINA);
        //获取年月日的信息
        currentyear = cal.get(Calendar.YEAR);//当前年
        currentmonth = cal.get(Calendar.MONTH);//当前月
        currentday = cal.get(Calendar.DAY_OF_MONTH);//天
        date_picker = (DatePicker) view.findViewById(R.id.date_picker);
        date_picker.init(currentyear, currentmonth, currentday, null);
        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.date_select));
        builder.setPositiveButton(getResources().getString(R.string.date_confirmBt), new MyDialogConfirmOnClickListener());
        builder.setNegativeButton(getResources().getString(R.string.date_cancelBt), new MyDialogCancelOnClickListener());
        dialog = builder.create();
    }

    /**
     * Turns the picker's year, month and day into a yyyy-MM-dd string. The picker's month is
     * 0-based, so index 0 is formatted as 01.
     */
    class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // getInstance keeps the current time of day, but the format writes only the date, so
            // the time does not affect the result.
            Calendar reco_date = Calendar.getInstance();
            reco_date.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            time = formatter.format(reco_date.getTime());
            if (!pickingEndDate) {
                reconciliation_startdateEt.setText(time);
            } else {
                reconciliation_enddateEt.setText(time);
            }
            // Cancelling hides the dialog, and the touch listeners can show it again for the next
            // pick.
            dialog.cancel();
        }
    }

    class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the default handling runs here; the panel size and row visibility set in afterViews
        // are not recomputed.
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void addEvent() {

    }

    /**
     * Default range: the end date is today and the start date is the first day of the current
     * month, both as yyyy-MM-dd.
     */
    private void initDateEt() {
        Calendar calendar = Calendar.getInstance();//日历对象
        Calendar mycal = Calendar.getInstance();//日历对象
        int currentyear = calendar.get(Calendar.YEAR);//当前年
        int currentmonth = calendar.get(Calendar.MONTH);//当前月
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = sim.format(calendar.getTime());//格式化
        reconciliation_enddateEt.setText(endDate);
        //开始时间=当月1号
        mycal.set(currentyear, currentmonth, 1);//把日历对应的时间改为应显示的时间
        String startDate = sim.format(mycal.getTime());//格式化
        reconciliation_startdateEt.setText(startDate);
    }
}
