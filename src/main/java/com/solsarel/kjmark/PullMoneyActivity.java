/*
 * Drives a payment query screen: a slide-in filter panel collects a date range, a customer code
 * and several dropdown choices, and a pull-to-refresh list shows paged results with a total. On
 * startup the dropdowns are filled by a chain of POST requests to one API URL: loadNewInd, then
 * loadNewBm, then loadNewYwy once a department is picked. Each reply reaches the Handler with a
 * message code that picks which spinner to rebuild. Spinner listeners copy the chosen codes and
 * positions into fields, and loadNewList later sends those codes as query parameters. The query
 * button restarts at page 1 and clears the list, a pull-up fetches the next page and appends it,
 * and getResult merges each page and advances currentPage.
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
import com.solsarel.adapter.PullMoneyListViewAdapter;
import com.solsarel.model.BmModel;
import com.solsarel.model.PullMoneyDkddModel;
import com.solsarel.model.PullMoneyModel;
import com.solsarel.model.QueryYwyModel;
import com.solsarel.model.http.response.Response;
import com.solsarel.model.response.BmResponse;
import com.solsarel.model.response.PullMoneyDkddResponse;
import com.solsarel.model.response.PullMoneyFResponse;
import com.solsarel.model.response.PullMoneyResponse;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.utils.HttpTools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PullMoneyActivity extends BaseActivity {
    protected EditText pullmoney_startdateEt;
    protected EditText pullmoney_enddateEt;
    protected Button pullmoney_reset;
    protected EditText pullmoney_customer_codeEt;
    protected TextView filter_title;
    protected Spinner pullmoney_dkddSp;
    protected Spinner pullmoney_hzddSp;
    protected Spinner pullmoney_ywy_codeSp;
    protected Spinner pullmoney_bmSp;
    protected ImageButton filter_button;
    protected RelativeLayout pullmoney_clickToLoad;
    protected RelativeLayout pullmoney_filter_rl;
    protected PullToRefreshListView pullmoney_listview;
    /**
     * Mirror of every row shown in the list; it is cleared together with the adapter on a fresh
     * query and extended by each page in getResult.
     */
    protected LinkedList<PullMoneyModel> pullmoneylists;
    protected Button pullmoney_query;
    protected RelativeLayout pullmoney_selectrl;
    protected RelativeLayout pullmoney_ywyselectrl;
    protected RelativeLayout pullmoney_bmselectrl;
    protected TextView pullmoney_totalcount;
    protected View pullmoney_selectline;
    protected View pullmoney_ywyselectline;
    protected View pullmoney_bmselectline;

    //数据适配器
    protected PullMoneyListViewAdapter pullmoneylistviewAdapter;

    protected AlertDialog.Builder builder;
    protected View view;
    protected Calendar cal;
    protected DatePicker date_picker;
    protected  Dialog dialog;
    protected int currentyear;
    protected int currentmonth;
    protected int currentday;
    protected String time;
    /**
     * Chooses which date field the shared date dialog writes to; each field's touch listener sets
     * it before the user can press confirm.
     */
    protected boolean pickingEndDate = true;
    /**
     * Tracks whether the filter panel is open; initStartAni sets it and initEndAni clears it.
     */
    protected boolean visible= true;
    /**
     * dkdd, hzdd, ywydm and bm hold the codes last chosen in the spinners and keep their Java
     * default of null until a spinner reports a selection; loadNewList sends whatever they hold.
     */
    protected String dkdd;
    protected String hzdd;
    protected String ywydm;
    protected String startdate;
    protected String enddate;
    /**
     * khdm is recomputed for every query in loadNewList; gh is the login user name, set once in
     * initView and sent as loginName by the list, department and salesman requests.
     */
    protected String khdm;
    protected String gh;
    /**
     * Set by the query button so that getResult empties the list before adding page 1; a pull-up
     * leaves it false so its page is appended to the rows already shown.
     */
    private boolean isRefresh=false;
    /**
     * Indlist is reassigned in the Handler to hold only entries with a non-empty name, so a
     * spinner position indexes it directly.
     */
    protected List<PullMoneyDkddModel> Indlist;
    protected List<QueryYwyModel> Ywylist;
    protected List<BmModel> Bmlist;
    /**
     * Lets initDateEt run only on the first afterViews call, so later calls keep the dates the
     * user typed or picked.
     */
    protected boolean initdate=true;
    /**
     * 1-based page number to request next; the query button resets it to 1 and getResult advances
     * it only when a page comes back with rows. pageSize stays 20, so the third request asks for
     * page 3 of 20 rows.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * True for a query started by the button and false for a pull-up; getResult uses it to choose
     * between the no-data handling and the no-more-data toast.
     */
    protected boolean  toast =true;
    protected MyKhdmTextWatcher mKhdmTextWatcher;
    protected MySdTextWatcher mSdTextWatcher;
    protected MyEdTextWatcher mEdTextWatcher;
    /**
     * Latest text of the customer code, start date and end date fields, kept up to date by the
     * three TextWatchers below.
     */
    protected String changekhdm;
    protected String changesd;
    protected String changeed;
    protected String bm;
    /**
     * Last chosen spinner positions. The Handler passes them to setSelection after rebuilding an
     * adapter, so a reload keeps the user's choice; changeywypoi is reset to 0 on a department
     * change because the salesman list is then replaced.
     */
    protected int changedkpoi=0;
    protected int changehkpoi=0;
    protected int changeywypoi=0;
    protected int changebmpoi=0;
    protected String loginresult;
    /**
     * Text shown as the total; getResult replaces it with the server total, or with a default
     * string when a fresh query finds nothing.
     */
    protected String totalmoney="0.00";
    /**
     * Created without a Looper, so it is bound to the thread that builds the activity, and spinner
     * updates run there. Message code 1 rebuilds the dkdd and hzdd spinners, 2 the department
     * spinner and 3 the salesman spinner; obj is always the JSON text of the reply data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String result = (String) msg.obj;
            Log.i("HandlerInfo", result);
            switch (what) {
                case 1:
                    // The reply is a PullMoneyDkddResponse; entries whose name is empty are
                    // dropped before the names are shown.
                    PullMoneyDkddResponse  mIndResponse = JSON.parseObject(result,PullMoneyDkddResponse.class);
                    Indlist = mIndResponse.getList();
                    int size=Indlist.size();
                    List<String> list = new ArrayList<>();
                    List<PullMoneyDkddModel> shown = new ArrayList<>();
                    for(int i=0;i<size;i++){
                        if(!StringUtils.isEmpty(Indlist.get(i).getCymc())) {
                            list.add(Indlist.get(i).getCymc());
                            shown.add(Indlist.get(i));
                        }
                    }
                    // Swapping in the filtered list keeps Indlist aligned with the adapter: if
                    // entry 1 of three has an empty name, spinner position 1 now maps to original
                    // entry 2, and the listeners read it through Indlist.get(position).
                    Indlist = shown;
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PullMoneyActivity.this, android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    pullmoney_dkddSp.setAdapter(adapter);
                    pullmoney_dkddSp.setSelection(changedkpoi,true);
                    // Both spinners share one adapter and one name list, so the same position
                    // picks the same Indlist entry in either of them.
                    pullmoney_hzddSp.setAdapter(adapter);
                    pullmoney_hzddSp.setSelection(changehkpoi,true);
                    break;
                case 3:
                    // The salesman list is the last step of the load chain, so the progress dialog
                    // that loadIndustry showed is closed here.
                    closeProgressDialog();
                    Ywylist = new ArrayList<QueryYwyModel>();
                    // Parsed directly as a JSON array, unlike codes 1 and 2, which unwrap a list
                    // from a response object.
                    Ywylist = JSON.parseArray(result, QueryYwyModel.class);
                    int ywysize = Ywylist.size();
                    List<String> ywyNames = new ArrayList<>();
                    for (int j = 0; j < ywysize; j++) {
                        ywyNames.add(Ywylist.get(j).getA0101());
                    }
                    ArrayAdapter<String> ywyadapter = new ArrayAdapter<String>(PullMoneyActivity.this, android.R.layout.simple_spinner_item, ywyNames);
                    ywyadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    pullmoney_ywy_codeSp.setAdapter(ywyadapter);
                    // After a department change changeywypoi is 0, so the first salesman of the
                    // new list is selected.
                    pullmoney_ywy_codeSp.setSelection(changeywypoi,true);
                    break;
                case 2:
                    BmResponse mBmResponse = JSON.parseObject(result,BmResponse.class);
                    Bmlist = mBmResponse.getList();
                    int bmsize = Bmlist.size();
                    List<String> bmNames = new ArrayList<>();
                    for (int j = 0; j < bmsize; j++) {
                        bmNames.add(Bmlist.get(j).getBmmc());
                    }
                    ArrayAdapter<String> bmadapter = new ArrayAdapter<String>(PullMoneyActivity.this, android.R.layout.simple_spinner_item, bmNames);
                    bmadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    pullmoney_bmSp.setAdapter(bmadapter);
                    // Restores the last chosen department position on the freshly built adapter.
                    pullmoney_bmSp.setSelection(changebmpoi,true);
                    break;
            }
        }
    };
    /**
     * Creates the adapter, the row list and the three watchers, and reads gh, before onViewChanged
     * runs; afterViews, reached from there, attaches the watchers and the adapter right away.
     */
    @Override
    protected void initView() {
        pullmoneylistviewAdapter = new PullMoneyListViewAdapter(PullMoneyActivity.this);
        pullmoneylists = new LinkedList<PullMoneyModel>();
        mKhdmTextWatcher = new MyKhdmTextWatcher();
        mSdTextWatcher = new MySdTextWatcher();
        mEdTextWatcher = new MyEdTextWatcher();
        gh = GlobalStatic.getLoginUserName(PullMoneyActivity.this);
        onViewChanged();
    }

    //监听控件事件
    public void onViewChanged() {
        // Binds every view and wires the touch and click listeners. afterViews, called at the end,
        // creates the dialog that the date touch listeners show.
        pullmoney_bmselectrl = (RelativeLayout) findViewById(R.id.pullmoney_bmselectrl);
        pullmoney_selectline = findViewById(R.id.pullmoney_selectline);
        pullmoney_startdateEt = (EditText) findViewById(R.id.pullmoney_startdateEt);
        pullmoney_dkddSp = (Spinner) findViewById(R.id.pullmoney_dkddSp);
        pullmoney_clickToLoad = (RelativeLayout)findViewById(R.id.pullmoney_clickToLoad);
        pullmoney_clickToLoad.setOnClickListener(this);
        pullmoney_selectrl = (RelativeLayout) findViewById(R.id.pullmoney_selectrl);
        pullmoney_ywyselectline = findViewById(R.id.pullmoney_ywyselectline);
        pullmoney_bmSp = (Spinner) findViewById(R.id.pullmoney_bmSp);
        pullmoney_filter_rl =(RelativeLayout) findViewById(R.id.pullmoney_filter_rl);
        pullmoney_ywy_codeSp = (Spinner) findViewById(R.id.pullmoney_ywy_codeSp);
        filter_button =(ImageButton) findViewById(R.id.filter_button);
        filter_button.setOnClickListener(this);
        pullmoney_enddateEt = (EditText) findViewById(R.id.pullmoney_enddateEt);
        pullmoney_reset =(Button) findViewById(R.id.pullmoney_reset);
        pullmoney_reset.setOnClickListener(this);
        pullmoney_ywyselectrl =(RelativeLayout) findViewById(R.id.pullmoney_ywyselectrl);
        pullmoney_bmselectline = findViewById(R.id.pullmoney_bmselectline);
        pullmoney_customer_codeEt = (EditText) findViewById(R.id.pullmoney_customer_codeEt);
        pullmoney_totalcount = (TextView) findViewById(R.id.pullmoney_totalcount);
        pullmoney_listview = (PullToRefreshListView) findViewById(R.id.pullmoney_listview);
        pullmoney_query = (Button)findViewById(R.id.pullmoney_query);
        pullmoney_query.setOnClickListener(this);
        pullmoney_hzddSp =(Spinner) findViewById(R.id.pullmoney_hzddSp);
        filter_title = (TextView)findViewById(R.id.filter_title);
        filter_title.setText(R.string.business_gridview_payment);
        // Touching a date field opens the shared dialog and marks which field the confirm button
        // fills; returning true consumes the touch, so the field does not handle it as a normal
        // edit.
        if (pullmoney_startdateEt != null){
            pullmoney_startdateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = false;
                    return true;
                }
            });
        }
        if (pullmoney_enddateEt != null){
            pullmoney_enddateEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.show();
                    pickingEndDate = true;
                    return true;
                }
            });
        }

        if (pullmoney_listview != null){
            pullmoney_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // While the filter panel covers the list, tapping a row closes the panel
                    // instead of acting on the row.
                    if (pullmoney_filter_rl.getVisibility() == View.VISIBLE){

                        initEndAni();
                    }
                    else {
                        Log.e("position",position+"");
                    }
                }
            });
        }
        afterViews();
    }

    /**
     * Reads the logged-in user code on every call. afterViews and loadNewList compare it with a
     * fixed code to decide whether the customer code row is shown and what gets sent as bpcord.
     */
    public String getUsercode(){
        String usercode = GlobalStatic.getLoginUsercode(PullMoneyActivity.this);
        return usercode;
    }


    //数据初始化
    public void afterViews() {
        // Attaches the watchers, sets the panel layout and row visibility for the current
        // orientation, wires the spinners and the list, then starts the dropdown load and builds
        // the date dialog.
        filter_title.setText(R.string.business_gridview_payment);
        pullmoney_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
        pullmoney_startdateEt.addTextChangedListener(mSdTextWatcher);
        pullmoney_enddateEt.addTextChangedListener(mEdTextWatcher);
        String usercode = getUsercode();
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            // In portrait the filter panel gets a fixed height of 215 dp and a 46 dp top margin,
            // converted to pixels through getRawSize.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,(int)getRawSize(TypedValue.COMPLEX_UNIT_DIP,215));
            params.setMargins(0, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP,46),0,0);
            pullmoney_filter_rl.setLayoutParams(params);
            // The customer code row is shown only for the user whose code matches the fixed value;
            // loadNewList runs the same test to choose between the typed code and gh.
            if(usercode.equals("00000000")) {
                pullmoney_selectrl.setVisibility(View.VISIBLE);
                pullmoney_selectline.setVisibility(View.VISIBLE);
            }else{
                pullmoney_selectrl.setVisibility(View.GONE);
                pullmoney_selectline.setVisibility(View.GONE);
            }
            // The salesman and department rows are hidden in both orientations, yet their spinners
            // are still loaded and their codes are still sent with each query.
            pullmoney_ywyselectrl.setVisibility(View.GONE);
            pullmoney_ywyselectline.setVisibility(View.GONE);
            pullmoney_bmselectrl.setVisibility(View.GONE);
            pullmoney_bmselectline.setVisibility(View.GONE);

        }
        // Landscape keeps the panel layout from the XML and applies the same row visibility rules
        // as portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(usercode.equals("00000000")) {
                pullmoney_selectrl.setVisibility(View.VISIBLE);
                pullmoney_selectline.setVisibility(View.VISIBLE);
            }else{
                pullmoney_selectrl.setVisibility(View.GONE);
                pullmoney_selectline.setVisibility(View.GONE);
            }
            pullmoney_ywyselectrl.setVisibility(View.GONE);
            pullmoney_ywyselectline.setVisibility(View.GONE);
            pullmoney_bmselectrl.setVisibility(View.GONE);
            pullmoney_bmselectline.setVisibility(View.GONE);
        }
        if (initdate == true){
            initDateEt();
            initdate = false;
        }
        initTextChange(pullmoney_customer_codeEt);
        pullmoney_dkddSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // position indexes the filtered Indlist, so the stored code belongs to the name
                // the user sees.
                dkdd=Indlist.get(position).getCydm();
                changedkpoi =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pullmoney_hzddSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {


                hzdd=Indlist.get(position).getCydm();
                changehkpoi =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pullmoney_ywy_codeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Ywylist is replaced whenever the department changes, and position indexes
                // whichever list the adapter was last built from.
                ywydm = Ywylist.get(position).getA0190();
                changeywypoi = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        pullmoney_bmSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // A new department replaces the salesman list, so its remembered position goes
                // back to 0 before the salesman request starts.
                bm= Bmlist.get(position).getBmbm();
                changebmpoi=position;
                changeywypoi=0;
                    loadYwy("http://203.0.113.10:9101/app/api");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //显示内容
        ListView actualListView = pullmoney_listview.getRefreshableView();

        actualListView.setAdapter(pullmoneylistviewAdapter);
        actualListView.setVerticalScrollBarEnabled(false);

        //上拉加载的提示文字
        pullmoney_listview.getLoadingLayoutProxy(false, true).setPullLabel(
                getResources().getString(R.string.home_pull_sljzgd));
        pullmoney_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getResources().getString(R.string.home_pull_zzjz));
        pullmoney_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getResources().getString(R.string.home_pull_fkyjz));

        // A pull calls loadData with toast off and without resetting currentPage or isRefresh, so
        // it fetches the next page and appends it to the list.
        pullmoney_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Shows the time of this refresh, with abbreviated date and time, in the
                // last-updated label.
                String label = DateUtils.formatDateTime(getApplicationContext(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                toast=false;
                loadData("http://203.0.113.10:9101/app/api");

            }
        });
        // Starts the dropdown chain; initDateDialog then runs in the same call, so the date dialog
        // is built before this method returns.
        loadIndustry("http://203.0.113.10:9101/app/api");
        initDateDialog();
    }

    /**
     * Builds one reusable date dialog with the picker set to today, taken from a CHINA-locale
     * calendar. The confirm listener reads the picker and writes to whichever field pickingEndDate
     * names.
     */
    public void initDateDialog(){
        builder = new AlertDialog.Builder(this);
        view = View.inflate(this,R.layout.dialog_date,null);
        cal = Calendar.getInstance(Locale.CHINA);
        currentyear = cal.get(Calendar.YEAR);//获取年份
        currentmonth=cal.get(Calendar.MONTH);//获取月份
        currentday=cal.get(Calendar.DAY_OF_MONTH);//获取日
        date_picker = (DatePicker)view.findViewById(R.id.date_picker);
        date_picker.init(currentyear,currentmonth,currentday,null);
        builder.setView(view);
        builder.setTitle(getResources().getString(R.string.date_select));
        builder.setPositiveButton(getResources().getString(R.string.date_confirmBt),new MyDialogConfirmOnClickListener());
        builder.setNegativeButton(getResources().getString(R.string.date_cancelBt),new MyDialogCancelOnClickListener());
        dialog = builder.create();
    }

    class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Calendar calendar=Calendar.getInstance();
            // Calendar and DatePicker both count months from 0, so the picked month passes through
            // unchanged; the time of day left in calendar is dropped by the yyyy-MM-dd format.
            calendar.set(date_picker.getYear(),date_picker.getMonth(),date_picker.getDayOfMonth());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            time = simpleDateFormat.format(calendar.getTime());
            // pickingEndDate false means the start date field was the one touched last.
            if(pickingEndDate == false)
                pullmoney_startdateEt.setText(time);
            else
                pullmoney_enddateEt.setText(time);
            dialog.cancel();
        }
    }

    class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }


    /**
     * Checks connectivity before requesting salesmen; with no network it closes the progress
     * dialog, shows the retry area and closes the filter panel.
     */
    private void loadYwy(String url) {
        if (!this.getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, getString(R.string.not_network),
                    Toast.LENGTH_SHORT).show();
            pullmoney_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
            return;
        } else {
            loadNewYwy(url);
        }
    }

    /**
     * Defaults the range to the current month so far: the end is today and the start is day 1 of
     * the same month and year, both in yyyy-MM-dd. The date watchers are attached before this
     * runs, so setting the text also updates changesd and changeed.
     */
    private void initDateEt() {
        Calendar cal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month=cal.get(Calendar.MONTH);//获取月份

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = simpleDateFormat.format(cal.getTime());
        pullmoney_enddateEt.setText(endDate);
        startCal.set(year,month,1);
        String startTime = simpleDateFormat.format(startCal.getTime());
        pullmoney_startdateEt.setText(startTime);
    }

    /**
     * Shows the filter panel and plays its enter animation; the visibility is set first so the
     * animation runs on a visible view.
     */
    public void initStartAni(){

        pullmoney_filter_rl.setVisibility(View.VISIBLE);
        visible = true;
        Animation enteranim = AnimationUtils.loadAnimation(this, R.anim.filterdialog_enter);
        pullmoney_filter_rl.startAnimation(enteranim);
    }

    /**
     * Converts a value in the given unit to pixels for this display; for example, 46 dp at density
     * 3.0 gives 138 px, and callers truncate the result with an int cast.
     */
    public float getRawSize(int unit, float size) {
        return TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }


    /**
     * Entry point of the dropdown chain: it hides the retry area and shows the progress dialog,
     * which the chain's replies later close.
     */
    private void  loadIndustry(String url){
        pullmoney_clickToLoad.setVisibility(View.GONE);
        this.showProgressDialog();
        if (!this.getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, getString(R.string.not_network),
                    Toast.LENGTH_SHORT).show();
            pullmoney_clickToLoad.setVisibility(View.VISIBLE);
            initEndAni();
            return;
        } else {
            loadNewInd(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.filter_button:
                // Toggles the panel by its current visibility; an INVISIBLE panel matches neither
                // test and is left as it is.
                if(pullmoney_filter_rl.getVisibility() == View.VISIBLE) {
                    initEndAni();
                }
                else if(pullmoney_filter_rl.getVisibility() == View.GONE){
                    initStartAni();
                }
                break;
            case R.id.pullmoney_clickToLoad :
                // The retry area reopens the filter panel and restarts the whole dropdown chain.
                initStartAni();
                loadIndustry("http://203.0.113.10:9101/app/api");
                break;
            case R.id.pullmoney_query:
                // Starts a fresh query: isRefresh makes getResult clear the old rows, toast turns
                // on the no-data handling, and page 1 is requested.
                isRefresh =true;
                toast=true;
                currentPage = 1;
                loadData("http://203.0.113.10:9101/app/api");
                initEndAni();
                break;
            case R.id.pullmoney_reset:
                // Clears the three text fields and sets three spinners back to position 0. A
                // changed spinner position reaches its listener, so a department change here also
                // reloads the salesman list; the salesman spinner itself is not reset.
                pullmoney_startdateEt.getText().clear();
                pullmoney_enddateEt.getText().clear();
                pullmoney_customer_codeEt.getText().clear();
                pullmoney_dkddSp.setSelection(0);
                pullmoney_hzddSp.setSelection(0);
                pullmoney_bmSp.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the filter panel and plays its exit animation.
     */
    public void initEndAni(){

        pullmoney_filter_rl.setVisibility(View.GONE);
        visible = false;
        Animation exitAnim = AnimationUtils.loadAnimation(this,R.anim.filterdialog_exit);
        pullmoney_filter_rl.startAnimation(exitAnim);
    }

    // 加载数据
    private void loadData(String url) {
        // Copies the date fields into startdate and enddate before the network check, then hands
        // off to loadNewList; with no network it stops the pull indicator and reopens the filter
        // panel.
        this.showProgressDialog();
        startdate = pullmoney_startdateEt.getText().toString();
        enddate = pullmoney_enddateEt.getText().toString();

        if (!this.getLibApplication().checkNetWork()) {
            closeProgressDialog();
            Toast.makeText(this, getString(R.string.not_network),
                    Toast.LENGTH_SHORT).show();
            // onRefreshComplete stops the pull-to-refresh indicator, which would otherwise keep
            // spinning after a pull.
            pullmoney_listview.onRefreshComplete();
            initStartAni();
            return;
        } else {
            loadNewList(url);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void callback(int what, int arg1, Object obj) {
    }

    /**
     * Requests salesmen for the department held in bm, together with the login name and type "2";
     * a successful reply's data goes to the Handler as message 3.
     */
    public void loadNewYwy(String url){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", gh);
        params.put("type", "2");
        params.put("bmbm", bm);
        params.put("code", "HYXK00064");
        String queryYwyjson = HttpTools.getRequestJson(params,
                "HYXK00066", "Anroid");
        Log.i("ReqJson", queryYwyjson);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content", queryYwyjson);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty body is reported as a network error; a header without the success flag
                // shows the text looked up in Constant.errorCode for its error code.
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    Response<PullMoneyFResponse> response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        sendMessage(3,0,JSON.toJSONString(response.getData()));
                    } else {
                        closeProgressDialog();
                        pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                        Toast.makeText(PullMoneyActivity.this,Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        initEndAni();
                    }

                } else {
                    closeProgressDialog();
                    pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(PullMoneyActivity.this,
                            getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    initEndAni();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                closeProgressDialog();
                pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                Toast.makeText(PullMoneyActivity.this,
                        getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                initEndAni();
            }
        });

    }


    /**
     * Requests the list behind the dkdd and hzdd spinners with an empty parameter map; on success
     * it posts the data as message 1 and then requests departments.
     */
    public void loadNewInd(String url){
        Map<String, Object> params = new HashMap<String, Object>();
        String queryIndjson = HttpTools.getRequestJson(params,
                "HYXK00025", "Anroid");
        Log.i("ReqJson", queryIndjson);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content", queryIndjson);
        AHttp http = new AHttp();

        http.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    Response<PullMoneyFResponse> response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        sendMessage(1,0,JSON.toJSONString(response.getData()));
                        // The department request is chained only after a successful reply, so
                        // departments are never requested when this request fails.
                        loadBm(url);
                        closeProgressDialog();
                    } else {
                        closeProgressDialog();
                        pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                        Toast.makeText(PullMoneyActivity.this,Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        initEndAni();
                    }

                } else {
                    closeProgressDialog();
                    pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(PullMoneyActivity.this,
                            getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    initEndAni();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                closeProgressDialog();
                pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                Toast.makeText(PullMoneyActivity.this,
                        getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                initEndAni();
            }
        });

    }

    /**
     * Wraps the values in a pooled Message and queues it on handler, so the spinner updates in
     * handleMessage run on the handler's thread.
     */
    public void sendMessage(int what, int arg1, Object obj) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;

        handler.sendMessage(message);

    }

    private void loadBm(String url){
            loadNewBm(url);
    }

    /**
     * Requests departments for the login name with type "2"; success posts the data as message 2,
     * and the Handler then fills the department spinner.
     */
    public void loadNewBm(String url){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", gh);
        params.put("type", "2");
        String bmjson = HttpTools.getRequestJson(params,
                "HYXK00067", "Anroid");
        Log.i("ReqJson", bmjson);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content", bmjson);
        AHttp http = new AHttp();
        http.send(HttpRequest.HttpMethod.POST, url, requestParams,new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    Response<PullMoneyFResponse> response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        sendMessage(2,0,JSON.toJSONString(response.getData()));
                    } else {
                        pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                        Toast.makeText(PullMoneyActivity.this,Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        initEndAni();
                    }

                } else {
                    pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                    Toast.makeText(PullMoneyActivity.this,
                            getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    initEndAni();
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                closeProgressDialog();
                pullmoney_clickToLoad.setVisibility(View.VISIBLE);
                Toast.makeText(PullMoneyActivity.this,
                        getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                initEndAni();
            }
        });

    }
    /**
     * Builds the paged payment query from the filter state. bpcord is the typed customer code for
     * the user whose code matches the fixed value, and gh for everyone else; the spinner codes,
     * dates and paging values follow.
     */
    public void loadNewList(String url){

        String usercode = getUsercode();
        if(usercode.equals("00000000")){
            khdm = pullmoney_customer_codeEt.getText().toString();
        }else{
            khdm = gh;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bpcord",khdm);
        params.put("ywy",ywydm);
        params.put("loginName",gh);
        params.put("startDate",startdate);
        params.put("endDate",enddate);
        // Pagination is always requested; page_number is currentPage and page_size is 20.
        params.put("need_paginate", true);
        params.put("page_number", currentPage);
        params.put("page_size", pageSize);
        params.put("dkdd", dkdd);
        params.put("hzdd", hzdd);
        params.put("type","2");
        params.put("bmbm",bm);
        String paymentjson = HttpTools.getRequestJson(params,"HYXK00064","Anroid");
        Log.i("ReqJson",paymentjson);
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("content",paymentjson);
        AHttp http =new AHttp();
        http.send(HttpRequest.HttpMethod.POST,url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!StringUtils.isEmpty(responseInfo.result)) {
                    Response<PullMoneyFResponse> response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
                        // Only the data part of the reply, turned back into JSON text, goes to
                        // getResult.
                        getResult(JSON.toJSONString(response.getData()));
                    } else {
                        closeProgressDialog();
                        Toast.makeText(PullMoneyActivity.this,Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
                        pullmoney_listview.onRefreshComplete();
                        // Failures in the list request reopen the filter panel so the user can
                        // change the criteria, instead of showing the retry area used by the
                        // dropdown requests.
                        initStartAni();
                    }

                } else {
                    closeProgressDialog();
                    Toast.makeText(PullMoneyActivity.this,
                            getString(R.string.netError), Toast.LENGTH_SHORT).show();
                    pullmoney_listview.onRefreshComplete();
                    initStartAni();
                }


            }
            @Override
            public void onFailure(HttpException error, String msg) {
                closeProgressDialog();
                Toast.makeText(PullMoneyActivity.this,
                        getString(R.string.httpError), Toast.LENGTH_SHORT).show();
                pullmoney_listview.onRefreshComplete();
                initStartAni();
            }

        });
    }

    /**
     * Unwraps the data twice: the outer PullMoneyFResponse carries the total through getHkzje plus
     * a page object, which is turned back into JSON text and parsed as PullMoneyResponse to get
     * the rows.
     */
    public void getResult(String result){
        closeProgressDialog();
        PullMoneyFResponse<PullMoneyResponse> fResponse = JSON.parseObject(result,PullMoneyFResponse.class);
        PullMoneyResponse response = JSON.parseObject(JSON.toJSONString(fResponse.getPage()),PullMoneyResponse.class);
        // The clearing happens before the empty check, so a fresh query that finds no rows leaves
        // the list empty.
        if(isRefresh) {
            isRefresh = false;
            pullmoneylistviewAdapter.clear();
            pullmoneylists.clear();
        }
        List<PullMoneyModel> currentmodels = response.getList();
        // An empty page from a fresh query shows the no-data toast, sets the total to the default
        // string and reopens the filter panel; an empty page from a pull-up only shows the
        // no-more-data toast and leaves the total as it was.
        if(currentmodels.isEmpty()){
            if(toast == true) {
                Toast.makeText(PullMoneyActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT).show();
                totalmoney=getResources().getString(R.string.common_mrje);
                pullmoney_totalcount.setText(totalmoney);
                initStartAni();
            }else{
                Toast.makeText(PullMoneyActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }

        }else{
            // The total comes from the outer response object and is replaced by each non-empty
            // page.
            totalmoney=fResponse.getHkzje();
            pullmoney_totalcount.setText(totalmoney);
        }
        pullmoneylistviewAdapter.appendList(currentmodels);
        pullmoneylists.addAll(currentmodels);
        pullmoney_listview.onRefreshComplete();
        // The page number advances only when rows come back: page 1 with 20 rows moves currentPage
        // to 2, while an empty page 2 keeps it at 2, so the next pull asks for page 2 again.
        if(currentmodels.size()>0){
            this.currentPage++;
        }

    }
    /**
     * Copies the customer code text into changekhdm after every edit.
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
            changekhdm=s.toString();
        }
    }
    /**
     * Copies the start date text into changesd after every edit, including edits made by
     * initDateEt, the date dialog and the reset button.
     */
    class MySdTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changesd = s.toString();
        }
    }
    /**
     * Copies the end date text into changeed after every edit, including edits made by initDateEt,
     * the date dialog and the reset button.
     */
    class MyEdTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changeed = s.toString();
        }
    }

    @Override
    public void addEvent() {
    }
    /**
     * Layout resource for this screen, holding every view id bound in onViewChanged.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_pullmoney;
    }

    /**
     * Always returns true, without reading the saved state.
     */
    @Override
    public boolean loadScope(Bundle savedInstanceState) {
        return true;
    }

}
