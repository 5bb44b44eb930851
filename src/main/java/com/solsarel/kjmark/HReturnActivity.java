/*
 * Shows a paged, pull-to-refresh list of return records, filtered by a date range, a customer
 * code, a company spinner and an approval-stage spinner, all inside a slide-in filter panel.
 * initView creates the list store, the adapter and the text watchers. onViewChanged binds the
 * views and their listeners, then afterViews fills in default dates, wires the spinners and the
 * list, builds the date dialog and starts the company and stage lookups. OkHttp replies arrive on
 * background threads and are passed through sendMessage to handler, which updates the spinners and
 * the list on the main thread. The department and salesperson requests update their spinners
 * directly in their callbacks. Paging state (currentPage, isRefresh, toast) is shared by onClick,
 * the scroll and refresh listeners, and the handler.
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
import com.solsarel.adapter.HReturnListViewAdapter;
import com.solsarel.model.BmModel;
import com.solsarel.model.CKSModel;
import com.solsarel.model.NewReturnModel;
import com.solsarel.model.QueryYwyModel;
import com.solsarel.model.SpjdModel;
import com.solsarel.model.response.BmResponse;
import com.solsarel.model.response.ReturnResponse;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is passed as the click listener for the filter button, the retry view, and the
 * query and reset buttons, so onClick dispatches on the view id.
 */
public class HReturnActivity extends BaseActivity {
	/**
	 * 日志标识
	 */
	protected static final String TAG = "HReturn";

	/**
	 * 登录用户名
	 */
	protected String gh;

	/**
	 * 类型
	 */
	protected String type = "2";

	/**
	 * tjgs
	 */
	protected String tjgs = "";

	/**
	 * 部门编码
	 */
	protected String bm;

	/**
	 * 业务员代码
	 */
	protected String ywydm;

	/**
	 * 审批阶段
	 */
	protected String spjd = "";

	/**
	 * 开始时间
	 */
	protected String startdate;

	/**
	 * 结束时间
	 */
	protected String enddate;

	/**
	 * 客户代码
	 */
	protected String khdm;

	/**
	 * View对象
	 */
	protected View view;
	
	/**
	 * AlertDialog对象
	 */
	protected Dialog dialog;
	
	/**
	 * 日期Dialog的构建
	 */
	protected AlertDialog.Builder builder;
	
	/**
	 * 日历对象
	 */
	protected Calendar cal;
	
	/**
	 * 日期选择时间
	 */
	protected String time;
	
	/**
	 * 当前的年
	 */
	protected int currentyear;
	/**
	 * 当前的月
	 */
	protected int currentmonth;
	/**
	 * 当前的天
	 */
	protected int currentday;
	
	/**
	 * 排序公司下拉框
	 */
	protected Spinner return_tjgsSp;

	/**
	 * 登陆后相应的数据
	 */
	protected String loginresult;

	/**
	 * 是否弹出toast
	 */
	protected boolean toast = true;

	/**
	 * 点击的是结束日期（true）还是开始日期（false）
	 */
	protected boolean pickingEndDate = true;

	/**
	 * 刷新标识
	 */
	private boolean isRefresh = false;

	/**
	 * 当前页码
	 */
	private int currentPage = 1;

	/**
	 * 每页数目
	 */
	private int pageSize=20;

	/**
	 * PullToRefreshListView控件
	 */
	protected PullToRefreshListView return_listview;

	/**
	 * HReturnListViewAdapter对象
	 */
	protected HReturnListViewAdapter hReturnListViewAdapter;

	/**
	 * "选择"RelativeLayout父布局
	 */
	protected RelativeLayout return_selectrl;

	/**
	 * "选择"下面的那条线
	 */
	protected View return_selectline;

	/**
	 * 点击加载RelativeLayout
	 */
	protected RelativeLayout return_clickToLoad;

	/**
	 * 退货开始日期EditText
	 */
	protected EditText return_thstartdateEt;

	/**
	 * 退货结束日期EditText
	 */
	protected EditText return_thenddateEt;

	/**
	 * 客户代码EditText
	 */
	protected EditText return_customer_codeEt;

	/**
	 * 退货业务员代码SPinner
	 */
	protected Spinner return_ywy_codeSp;

	/**
	 * 退货审批阶段SPinner
	 */
	protected Spinner return_spjdSp;
	
	/**
	 * 退货部门SPinner
	 */
	protected Spinner return_bmSp;

	/**
	 * dialog上的TextView
	 */
	protected TextView filter_title;

	/**
	 * filter_rl筛选动画
	 */
	protected RelativeLayout return_filter_rl;

	/**
	 * 部门的父布局
	 */
	protected RelativeLayout return_bmselectrl;
	
	/**
	 * 部门的父布局下的那条view
	 */
	protected View return_bmselectline;
	
	/**
	 * 业务员的父布局
	 */
	protected RelativeLayout return_ywyselectrl;
	
	/**
	 * 业务员的父布局下的那条view
	 */
	protected View return_ywyselectline;
	
	/**
	 * 重置按钮
	 */
	protected Button return_reset;
	
	/**
	 * 查询按钮
	 */
	protected Button return_query;
	
	/**
	 * 筛选按钮
	 */
	protected ImageButton filter_button;

	/**
	 * 行业列表
	 */
	protected List<CKSModel> Indlist;
	
	/**
	 *审批阶段列表 
	 */
	protected List<SpjdModel> Spjdlist;
	
	/**
	 * 退货信息列表
	 */
	protected LinkedList<NewReturnModel> returnlists;

	/**
	 * 业务员列表
	 */
	protected List<QueryYwyModel> Ywylist;
	/**
	 * 查询部门集合
	 */
	protected List<BmModel> Bmlist;
	
	/**
	 * 筛选区域是否显示
	 */
	protected boolean visible = true;
	
	/**
	 * 初始化时间标记
	 */
	protected boolean initdate = true;
	/**
	 * 选中排序公司下拉框的位置
	 */
	protected int changepoi = 0;
	/**
	 * 选中业务员下拉框的位置
	 */
	protected int changeywypoi = 0;
	/**
	 * 选中审批阶段下拉框的位置
	 */
	protected int changespjdpoi = 0;
	/**
	 * 选中部门下拉框的位置
	 */
	protected int changebmpoi = 0;

	/**
	 * 退货日期变化监听标记
	 */
	protected String changesd;

	/**
	 * 截止日期变化监听标记符
	 */
	protected String changeed;

	/**
	 * 客户代码变化监听标记
	 */
	protected String changekhdm;

	/**
	 * MyKhdmTextWatcher对象
	 */
	protected MyKhdmTextWatcher mKhdmTextWatcher;

	/**
	 * MySdTextWatcher对象
	 */
	protected MySdTextWatcher mSdTextWatcher;

	/**
	 * MyEdTextWatcher对象
	 */
	protected MyEdTextWatcher mEdTextWatcher;

	/**
	 * DatePicker对象
	 */
	protected DatePicker date_picker;

	/**
	 * Returns true unconditionally; the bundle is not read.
	 */
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	/**
	 * 初始化参数
	 */
	@Override
	protected void initView() {
		// Holds the login user name; it is sent as loginName and also replaces the customer code
		// for users other than the fixed user code.
		gh= GlobalStatic.getLoginUserName(HReturnActivity.this);
		returnlists = new LinkedList<NewReturnModel>();
		// The watchers are created before onViewChanged runs, because afterViews attaches them to
		// the three edit texts.
		mKhdmTextWatcher = new MyKhdmTextWatcher();
		mSdTextWatcher = new MySdTextWatcher();
		mEdTextWatcher = new MyEdTextWatcher();
		hReturnListViewAdapter = new HReturnListViewAdapter(HReturnActivity.this);
		// Called last so that the list store, the adapter and the watchers above already exist
		// when the views are bound.
		onViewChanged();
		
	}

	/**
	 * 构建界面
	 */
	public void onViewChanged() {
		return_selectline=findViewById(R.id.return_selectline);
		return_tjgsSp=findViewById(R.id.return_tjgsSp);
		return_listview=findViewById(R.id.return_listview);
		return_ywyselectline=findViewById(R.id.return_ywyselectline);
		
		return_clickToLoad = (RelativeLayout) findViewById(R.id.return_clickToLoad);
		// This view is made visible when a lookup fails or the device is offline; tapping it
		// retries through onClick.
		return_clickToLoad.setOnClickListener(this);
		return_thenddateEt=findViewById(R.id.return_thenddateEt);
		return_filter_rl = (RelativeLayout) findViewById(R.id.return_filter_rl);
		return_thstartdateEt=findViewById(R.id.return_thstartdateEt);
		return_query=findViewById(R.id.return_query);
		return_query.setOnClickListener(this);
		return_ywy_codeSp=findViewById(R.id.return_ywy_codeSp);
		return_reset=findViewById(R.id.return_reset);
		return_reset.setOnClickListener(this);
		return_bmselectrl=findViewById(R.id.return_bmselectrl);
		filter_title=findViewById(R.id.filter_title);
		return_bmselectline=findViewById(R.id.return_bmselectline);
		return_ywyselectrl=findViewById(R.id.return_ywyselectrl);
		return_spjdSp=findViewById(R.id.return_spjdSp);
		return_customer_codeEt=findViewById(R.id.return_customer_codeEt);
		filter_button=findViewById(R.id.filter_button);
		filter_button.setOnClickListener(this);
		
		return_selectrl=findViewById(R.id.return_selectrl);
		return_bmSp=findViewById(R.id.return_bmSp);

		// 弹出日期Dialog
		if (this.return_thstartdateEt != null) {
			// Opens the date dialog on any touch event and consumes it by returning true, so the
			// field cannot be typed into. pickingEndDate is set here and read only later, when the
			// dialog's confirm button is pressed.
			this.return_thstartdateEt.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					dialog.show();
					pickingEndDate = false;
					return true;
				}
			});
		}

		if (this.return_thenddateEt != null) {
			// Same as the start field, but it marks the end date as the target of the next
			// confirm.
			this.return_thenddateEt.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					dialog.show();
					pickingEndDate = true;
					return true;
				}
			});
		}

		if (this.return_listview != null) {
			// While the filter panel is visible, tapping a row only closes the panel; otherwise it
			// logs the row position.
			this.return_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {

					if (return_filter_rl.getVisibility() == View.VISIBLE) {
						initEndAni();
					} else {
						Log.e(TAG, position + "");

					}
				}
			});
		}
		// afterViews dereferences most of the views found above, so it must run after all of them
		// are bound.
		afterViews();
	}

	/**
	 * Converts a size in the given unit to pixels using the display metrics. For example, 220 dip
	 * on a screen with density 2.0 gives 440 px.
	 */
	public float getRawSize(int unit, float size) {
		return TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
	}

	/**
	 * Returns the login user code, which is separate from the login user name held in gh. It
	 * decides which filter rows are shown and where the customer code comes from.
	 */
	public String getUsercode(){
		return GlobalStatic.getLoginUsercode(HReturnActivity.this);
	}



	/**
	 * 初始化界面
	 */
	public void afterViews() {
		filter_title.setText(R.string.business_gridview_return);
		// The watchers are attached before initDateEt runs, so the default dates are also recorded
		// in changesd and changeed.
		this.return_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
		this.return_thstartdateEt.addTextChangedListener(mSdTextWatcher);
		this.return_thenddateEt.addTextChangedListener(mEdTextWatcher);
		String usercode=getUsercode();
		// In portrait, the filter panel gets a fixed height of 220 dip and sits 46 dip below the
		// top. In both orientations, the company row is shown only for the fixed user code, and
		// the salesperson and department rows are hidden.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			FrameLayout.LayoutParams drawerLayoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) getRawSize(
					TypedValue.COMPLEX_UNIT_DIP, 220));
			drawerLayoutParams.setMargins(0, (int) getRawSize(
					TypedValue.COMPLEX_UNIT_DIP, 46), 0, 0);
			return_filter_rl.setLayoutParams(drawerLayoutParams);
			if (usercode.equals("00000000")){
				return_selectrl.setVisibility(View.VISIBLE);
				return_selectline.setVisibility(View.VISIBLE);
			}else {
				return_selectrl.setVisibility(View.GONE);
				return_selectline.setVisibility(View.GONE);
			}
			return_ywyselectrl.setVisibility(View.GONE);
			return_ywyselectline.setVisibility(View.GONE);
			return_bmselectrl.setVisibility(View.GONE);
			return_bmselectline.setVisibility(View.GONE);
		} else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			if (usercode.equals("00000000")){
				return_selectrl.setVisibility(View.VISIBLE);
				return_selectline.setVisibility(View.VISIBLE);
			}else {
				return_selectrl.setVisibility(View.GONE);
				return_selectline.setVisibility(View.GONE);
			}
			return_ywyselectrl.setVisibility(View.GONE);
			return_ywyselectline.setVisibility(View.GONE);
			return_bmselectrl.setVisibility(View.GONE);
			return_bmselectline.setVisibility(View.GONE);
		}

		// initdate makes the default dates fill in only on the first pass, so a later call to
		// afterViews keeps the dates the user chose.
		if (initdate){
			initDateEt();
			initdate=false;
		}

		initTextChange(return_customer_codeEt);

		return_tjgsSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// The position indexes Indlist directly, because the spinner adapter is built in
				// handler case 1 from the same list in the same order.
				tjgs=Indlist.get(position).getCYDM();
				changepoi=position;
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		return_ywy_codeSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Sets the salesperson code from the list built in getYwyResult, which uses the
				// same order as the spinner entries.
				ywydm=Ywylist.get(position).getA0190();
				changeywypoi=position;
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		return_spjdSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// The stage node id chosen here is sent as nodeId in loadNewList. It stays empty
				// until a stage is selected.
				spjd=Spjdlist.get(position).getNodeId();
				changespjdpoi=position;

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		return_bmSp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Picking a department resets the salesperson position to 0 and reloads the
				// salespeople for the new department code. As a result, the list loaded in
				// getYwyResult starts at its first entry.
				bm=Bmlist.get(position).getBmbm();
				changebmpoi=position;
				changeywypoi=0;
				loadYwy("http://203.0.113.10:9101/app/api");
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// The inner ListView holds the adapter; the pull-to-refresh wrapper only supplies the
		// gestures and loading labels.
		ListView listView = return_listview.getRefreshableView();
		listView.setAdapter(hReturnListViewAdapter);
		listView.setVerticalScrollBarEnabled(false);
		// 设置刷新文字说明标签属性
		return_listview.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(R.string.home_pull_sljzgd));
		// getLoadingLayoutProxy(false, true) targets only the loading layout at the end of the
		// list, where pulling up loads more.
		return_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getResources().getString(R.string.home_pull_zzjz));
		return_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getResources().getString(R.string.home_pull_fkyjz));

		// A pull loads the next page without resetting currentPage or isRefresh, so new rows are
		// appended. Setting toast to false makes an empty reply show "no more data" instead of
		// reopening the filter.
		return_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 上拉加载更多数据
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						toast = false;
						loadData("https://dev.example/rest/baseData/tuihuo");
					}
				});
		// pulltorefreshlistview加载更多数据

		return_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Reaching the last item while the list is idle also requests the next page. For
			// example, with 20 rows, stopping with index 19 visible triggers a load.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 判断是否滚动到底部
				synchronized(this){
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							&& view.getLastVisiblePosition() == view.getCount() - 1) {
						// 加载更多功能的代码
						toast = false;
						loadData("https://dev.example/rest/baseData/tuihuo");
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});

		// Both lookups start right after the date dialog is built. loadIndustry shows the progress
		// dialog, and each reply closes it.
		initDateDialog();
		loadIndustry("https://dev.example/rest/baseData/cys");
		loadSpjd("https://dev.example/rest/baseData/ths");
		

	}
	
	/**
	 * 初始化dialog
	 */
	public void initDateDialog() {
		// Builds one dialog that is reused for both date fields. The picker starts at today's date
		// in a China-locale calendar.
		builder = new AlertDialog.Builder(this);
		view = View.inflate(this, R.layout.dialog_date, null);
		cal = Calendar.getInstance(Locale.CHINA);
		currentyear = cal.get(Calendar.YEAR);
		currentmonth = cal.get(Calendar.MONTH);
		currentday = cal.get(Calendar.DAY_OF_MONTH);
		date_picker = (DatePicker) view.findViewById(R.id.date_picker);
		// No change listener is set; the picker value is read only when confirm is pressed.
		date_picker.init(currentyear, currentmonth, currentday,null);
		builder.setView(view);
		builder.setTitle(getResources().getString(R.string.date_select));
		builder.setPositiveButton(getResources().getString(R.string.date_confirmBt),
				new MyDialogConfirmOnClickListener());
		builder.setNegativeButton(getResources().getString(R.string.date_cancelBt),
				new MyDialogCancelOnClickListener());
		dialog = builder.create();
	}
	
	/**
	 * 加载排序公司数据
	 * 
	 * @param url
	 */
	@SuppressWarnings("unused")
	private void loadIndustry(String url) {
		// The retry view is hidden and progress is shown first. When offline, progress is closed,
		// a toast is shown, the retry view comes back and the filter panel closes.
		return_clickToLoad.setVisibility(View.GONE);
		showProgressDialog();
		if (!getLibApplication().checkNetWork()) {
			closeProgressDialog();
			Toast.makeText(HReturnActivity.this,
					getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			return_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		}else {
			loadNewInd(url);
		}

	}

	/**
	 * Posts an empty form with the login token in the Authorization header. The reply must be a
	 * JSON object with message, success and data fields. On success, data is parsed as a CKSModel
	 * array and handed to handler case 1. On failure, the error is only logged.
	 */
	public void loadNewInd(String url) {
		// A new client is built for each request, with connect, read and write timeouts of 1200
		// seconds (20 minutes) each.
		OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
				.connectTimeout(1200L, TimeUnit.SECONDS)
				.readTimeout(1200L, TimeUnit.SECONDS)
				.writeTimeout(1200L, TimeUnit.SECONDS).build();
		RequestBody formBody = new FormBody.Builder().build();

		Request request = new Request.Builder()
				.url(url)
				.header("Authorization", GlobalStatic.getLoginToken(HReturnActivity.this))
				.post(formBody)
				.build();
		Call call = okHttpClient.newCall(request);
		// enqueue runs the callbacks on an OkHttp worker thread, which is why the result goes to
		// the views through sendMessage.
		call.enqueue(new okhttp3.Callback() {
			public void onFailure(Call call, IOException e) {
				Log.i("HReturn",
						StringUtils.isEmpty(e.getMessage()) ? "" : e
								.getMessage());
				closeProgressDialog();
			}

			public void onResponse(Call call, Response response)
					throws IOException {
				closeProgressDialog();
				try {
					// string() reads the whole body, and it can be read only once per response.
					String info = response.body().string();
					JSONObject object = new JSONObject(info);
					// getString and getBoolean throw JSONException when a key is missing; the
					// catch below only logs it.
					String message = object.getString("message");
					boolean success = object.getBoolean("success");
					String data = object.getString("data");
					if (success) {
						List<CKSModel> indlist = JSON
								.parseArray(data, CKSModel.class);
						sendMessage(1, 0, indlist);

					} else {
						Log.i(TAG, message);
					}
				} catch (JSONException e) {
					Log.i(TAG, e.getMessage());
				}

			}
		});
	}

	/**
	 * Takes a pooled Message from handler and posts it to the thread that owns handler. what
	 * selects the case in handleMessage, and arg1 is 0 in every call shown.
	 */
	public void sendMessage(int what, int arg1, Object obj) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.arg1 = arg1;
		message.obj = obj;
		handler.sendMessage(message);
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the thread that creates
	 * the activity. Cases: 1 is the company list, 2 is one page of returns, 3 is the stage list,
	 * and 4 is an error text.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Replacing Indlist here keeps the company selection listener indexing the
					// same list the adapter shows.
					Indlist = (List<CKSModel>) msg.obj;
					int indlistSize = Indlist.size();
					List<String> Inddata = new ArrayList<String>();
					for (int j = 0; j < indlistSize; j++) {
						Inddata.add(Indlist.get(j).getCYMC());
					}
					ArrayAdapter<String> indAdapter = new ArrayAdapter<String>(
							HReturnActivity.this,
							android.R.layout.simple_spinner_item, Inddata);
					indAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					return_tjgsSp.setAdapter(indAdapter);
					// Restores the last chosen position; the selection listener then sets tjgs
					// from that entry.
					return_tjgsSp.setSelection(changepoi, true);
					break;
				case 2:
					// isRefresh is set by the query button, so only the first reply after a query
					// clears the old rows. Later pages are appended.
					if (isRefresh) {
						isRefresh = false;
						hReturnListViewAdapter.clear();
						returnlists.clear();
					}
					List<NewReturnModel> returnModels=(List<NewReturnModel>) msg.obj;
					// An empty page after a query (toast true) reports that no rows match and
					// reopens the filter panel. An empty page from paging (toast false) reports
					// that there is no more data.
					if (returnModels.isEmpty()) {
						if (toast) {
							Toast.makeText(HReturnActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT)
									.show();
							initStartAni();
						} else {
							Toast.makeText(HReturnActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
						}
					}
					
					hReturnListViewAdapter.appendList(returnModels);
					returnlists.addAll(returnModels);
					// Stops the pull-to-refresh spinner for both empty and non-empty pages.
					return_listview.onRefreshComplete();
					// The page number advances only when rows arrive. For example, after a query
					// page 1 returns 20 rows and currentPage becomes 2; if page 3 then comes back
					// empty, currentPage stays 3 and the next scroll asks for page 3 again.
					if (returnModels.size() > 0) {
						currentPage++;
					}
					break;
				case 3:
					Spjdlist = (List<SpjdModel>) msg.obj;
					int spjdlistsize = Spjdlist.size();
					List<String> spjddata = new ArrayList<String>();
					for (int j = 0; j < spjdlistsize; j++) {
						spjddata.add(Spjdlist.get(j).getNodeName());
					}
					ArrayAdapter<String> spjdAdapter = new ArrayAdapter<String>(
							HReturnActivity.this,
							android.R.layout.simple_spinner_item, spjddata);
					spjdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					return_spjdSp.setAdapter(spjdAdapter);
					// Restores the previous stage choice, which sets spjd through the selection
					// listener.
					return_spjdSp.setSelection(changespjdpoi, true);
					break;
				case 4:
					// Shows the error text, ends any running refresh, and reopens the filter panel
					// so the query can be changed.
					Toast.makeText(HReturnActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
					return_listview.onRefreshComplete();
					initStartAni();
					break;
			}
		}

	};
	
	/**
	 * 加载审批阶段数据
	 * 
	 */
	@SuppressWarnings("unused")
	private void loadSpjd(String url) {
		// Same offline handling as loadIndustry, but it neither shows progress nor hides the retry
		// view; when online it only starts loadNewSpjd.
		if (!getLibApplication().checkNetWork()) {
			closeProgressDialog();
			Toast.makeText(HReturnActivity.this,
					getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			return_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewSpjd(url);
		}

	}
	
	/**
	 * Mirrors loadNewInd: the same empty authorized post and the same envelope. data is parsed as
	 * a SpjdModel array and delivered to handler case 3.
	 */
	public void loadNewSpjd(String url) {
		OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
				.connectTimeout(1200L, TimeUnit.SECONDS)
				.readTimeout(1200L, TimeUnit.SECONDS)
				.writeTimeout(1200L, TimeUnit.SECONDS).build();
		RequestBody formBody = new FormBody.Builder().build();

		Request request = new Request.Builder()
				.url(url)
				.header("Authorization", GlobalStatic.getLoginToken(HReturnActivity.this))
				.post(formBody)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			public void onFailure(Call call, IOException e) {
				Log.i("HReturn",
						StringUtils.isEmpty(e.getMessage()) ? "" : e
								.getMessage());
				closeProgressDialog();
			}

			public void onResponse(Call call, Response response)
					throws IOException {
				closeProgressDialog();
				try {
					String info = response.body().string();
					JSONObject object = new JSONObject(info);
					String message = object.getString("message");
					boolean success = object.getBoolean("success");
					String data = object.getString("data");
					if (success) {
						List<SpjdModel> spjdlist = JSON.parseArray(data, SpjdModel.class);
						sendMessage(3, 0, spjdlist);

					} else {
						Log.i(TAG, message);
					}
				} catch (JSONException e) {
					Log.i(TAG, e.getMessage());
				}

			}
		});
	}

	/**
	 * Checks the network the same way as the other loaders, then starts the department request.
	 */
	private void loadBm(String url) {
		if (!getLibApplication().checkNetWork()) {
			closeProgressDialog();
			Toast.makeText(HReturnActivity.this,
					getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			return_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		}else{
			loadNewBm(url);
		}
	}

	/**
	 * Wraps loginName and type in a request JSON through HttpTools.getRequestJson, with a fixed
	 * request code, and posts it as the form field content. An empty reply or a failed header flag
	 * shows an error, makes the retry view visible and closes the filter panel.
	 */
	public void loadNewBm(String url){
		// 构建请求的Json字符串
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("loginName", gh);
		paramMap.put("type", type);
		String requestjson = HttpTools.getRequestJson(paramMap, "HYXK00067",
				"Anroid");
		Log.i(TAG, requestjson);

		RequestParams params = new RequestParams();
		params.addBodyParameter("content", requestjson);

		AHttp http = new AHttp();
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params,
				new RequestCallBack<String>() {

					public void onSuccess(ResponseInfo<String> info) {
						Log.i(TAG, "requstSuc,reply: " + info.result);
						if (StringUtils.isEmpty(info.result)) {
							closeProgressDialog();
							return_clickToLoad.setVisibility(View.VISIBLE);
							Toast.makeText(HReturnActivity.this,
									getString(R.string.netError),
									Toast.LENGTH_SHORT).show();
							initEndAni();
						} else {
							// The envelope's header carries the success flag and the error code;
							// the error code is looked up in Constant.errorCode for the toast
							// text.
							com.solsarel.model.http.response.Response<String> response = JSON.parseObject(info.result,
									com.solsarel.model.http.response.Response.class);

							if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
								// data is re-serialized to a JSON string so that getBmResult can
								// parse it into the typed BmResponse.
								getBmResult(JSON.toJSONString(response.getData()));
							}else {
								closeProgressDialog();
								return_clickToLoad.setVisibility(View.VISIBLE);
								Toast.makeText(HReturnActivity.this, Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
								initEndAni();
							}
						}
					}

					public void onFailure(HttpException error, String msg) {
						closeProgressDialog();
						return_clickToLoad.setVisibility(View.VISIBLE);
						Toast.makeText(HReturnActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT)
								.show();
						initEndAni();
					}
				});
	}
	
	/**
	 * Fills the department spinner with the department names in list order. Restoring changebmpoi
	 * fires the department selection listener, which then loads the salespeople for that
	 * department.
	 */
	public void getBmResult(String data){
		closeProgressDialog();
		BmResponse bmResponse=JSON.parseObject(data, BmResponse.class);
		Bmlist=bmResponse.getList();
		int bmlistsize=Bmlist.size();
		List<String> bmdata = new ArrayList<String>();
		for (int j = 0; j < bmlistsize; j++) {
			bmdata.add(Bmlist.get(j).getBmmc());
		}
		ArrayAdapter<String> bmAdapter = new ArrayAdapter<String>(
				HReturnActivity.this,
				android.R.layout.simple_spinner_item, bmdata);
		bmAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return_bmSp.setAdapter(bmAdapter);
		return_bmSp.setSelection(changebmpoi, true);
	}
	
	@SuppressWarnings("unused")
	private void loadData(String url) {
		showProgressDialog();

		// The dates are read from the fields on every call, so each page uses the dates currently
		// shown, including edits made after the query.
		startdate=return_thstartdateEt.getText().toString();
		enddate=return_thenddateEt.getText().toString();

		if (!getLibApplication().checkNetWork()) {
			closeProgressDialog();
			Toast.makeText(HReturnActivity.this,
					getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			return_listview.onRefreshComplete();
			initStartAni();
		} else {
			loadNewList(url);
		}
	}

	/**
	 * Posts one page of filters as a form. The customer code comes from the text field only for
	 * the fixed user code; other users send their login name gh. For example, the first query
	 * sends page=1 and limit=20.
	 */
	public void loadNewList(String url){
		OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
				.connectTimeout(1200L, TimeUnit.SECONDS)
				.readTimeout(1200L, TimeUnit.SECONDS)
				.writeTimeout(1200L, TimeUnit.SECONDS).build();
		if (getUsercode().equals("00000000")) {
			khdm = return_customer_codeEt.getText().toString();
		}else {
			khdm=gh;
		}
		RequestBody formBody = new FormBody.Builder()
				.add("bpcord", khdm)
				.add("endDat", enddate)
				.add("startDat", startdate)
				.add("limit", pageSize+"")
				.add("nodeId", spjd)
				.add("page", currentPage+"")
				.add("tjgs", tjgs)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.header("Authorization", GlobalStatic.getLoginToken(HReturnActivity.this))
				.post(formBody)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			// A transport failure reaches the user as handler case 4 with the HTTP error text.
			public void onFailure(Call call, IOException e) {
				Log.i("HReturn",
						StringUtils.isEmpty(e.getMessage()) ? "" : e
								.getMessage());
				closeProgressDialog();
				sendMessage(4, 0, getString(R.string.httpError));
			}

			public void onResponse(Call call, Response response)
					throws IOException {
				closeProgressDialog();
				try {
					String info = response.body().string();
					Log.i("HReturn","info: "+info);
					JSONObject object = new JSONObject(info);
					String message = object.getString("message");
					boolean success = object.getBoolean("success");
					String data = object.getString("data");
					// A successful reply goes to handler case 2. A reply with success false shows
					// the server's message, and a malformed reply shows the network error text.
					if (success) {
						List<NewReturnModel> returnModels = JSON
								.parseArray(data, NewReturnModel.class);
						sendMessage(2, 0, returnModels);

					} else {
						Log.i(TAG, message);
						sendMessage(4, 0, message);
					}
				} catch (JSONException e) {
					Log.i(TAG, e.getMessage());
					sendMessage(4, 0, getString(R.string.netError));
				}

			}
		});
	}


	
	/**
	 * Performs the same append, empty-page and paging steps as handler case 2. The difference is
	 * that it parses a ReturnResponse JSON string and runs on the calling thread, so it must be
	 * called from the main thread.
	 */
	public void getResult(String data){
		closeProgressDialog();
		ReturnResponse response=JSON.parseObject(data, ReturnResponse.class);
		if (isRefresh) {
			isRefresh = false;
			hReturnListViewAdapter.clear();
			returnlists.clear();
		}
		List<NewReturnModel> returnModels=response.getList();
		if (returnModels.isEmpty()) {
			if (toast) {
				Toast.makeText(HReturnActivity.this, "该查询条件下没有数据", Toast.LENGTH_SHORT)
				.show();
				initStartAni();
			} else {
				Toast.makeText(HReturnActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		}
		hReturnListViewAdapter.appendList(returnModels);
		returnlists.addAll(returnModels);
		return_listview.onRefreshComplete();
		if (returnModels.size() > 0) {
			currentPage++;
		}
	}

	/**
	 * 关闭筛选
	 */
	public void initEndAni() {
		// Hides the panel and sets visible to false, then plays the exit animation on it.
		return_filter_rl.setVisibility(View.GONE);
		visible=false;
		Animation animation = AnimationUtils.loadAnimation(
				HReturnActivity.this, R.anim.filterdialog_exit);
		return_filter_rl.startAnimation(animation);

	}

	/**
	 * 开启筛选
	 */
	public void initStartAni() {
		// Shows the panel and sets visible to true, then plays the enter animation.
		return_filter_rl.setVisibility(View.VISIBLE);
		visible=true;
		Animation startAni = AnimationUtils.loadAnimation(
				HReturnActivity.this, R.anim.filterdialog_enter);
		return_filter_rl.startAnimation(startAni);

	}

	/**
	 * 返回数据
	 */
	@SuppressWarnings("unused")
	@Override
	public void callback(int where, int status, Object data) {
	}

	/**
	 * 添加监听事件
	 */
	@Override
	public void addEvent() {
	}

	/**
	 * 加载页面文件
	 */
	@Override
	public int getContentViewId() {
		// The layout must contain every view id looked up in onViewChanged.
		return R.layout.activity_hreturn;
	}

	/**
	 * 点击事件处理
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.filter_button:
				// Toggles the filter panel. A panel left INVISIBLE matches neither branch and
				// stays as it is.
				if (return_filter_rl.getVisibility() == View.VISIBLE) {
					initEndAni();
				} else if (return_filter_rl.getVisibility() == View.GONE) {
					initStartAni();
				}
				break;
			case R.id.return_clickToLoad:
				// Retry opens the filter panel and reloads only the company list.
				initStartAni();
				loadIndustry("https://dev.example/rest/baseData/cys");
				break;
			case R.id.return_query:
				// A new query restarts paging: isRefresh makes the first reply replace the list,
				// toast turns an empty result into a "no match" message, and the page goes back to
				// 1.
				isRefresh = true;
				toast=true;
				currentPage = 1;
				loadData("https://dev.example/rest/baseData/tuihuo");
				initEndAni();
				break;
			case R.id.return_reset:
				// Clears the customer code and moves every spinner to its first entry; the
				// selection listeners then update the matching codes. The dates are left
				// unchanged.
				return_customer_codeEt.getText().clear();
				return_tjgsSp.setSelection(0);
				return_ywy_codeSp.setSelection(0);
				return_spjdSp.setSelection(0);
				return_bmSp.setSelection(0);
				break;
		}
	}

	/**
	 * 横竖屏切换
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only defers to the superclass; the orientation-specific layout is applied in afterViews.
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 初始化日期
	 */
	private void initDateEt() {
		// Sets the end date to today and the start date to the first day of the current month,
		// both formatted as yyyy-MM-dd. For example, on the 17th of a month the range runs from
		// the 1st to the 17th of that month.
		Calendar today= Calendar.getInstance();
		Calendar firstOfMonth= Calendar.getInstance();
		int currentyear=today.get(Calendar.YEAR);
		int currentmonth=today.get(Calendar.MONTH);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String todays=sdf.format(today.getTime());
		this.return_thenddateEt.setText(todays);
		// set(year, month, 1) keeps the current time of day, which the date-only format drops.
		firstOfMonth.set(currentyear, currentmonth, 1);
		String firstofthismonth=sdf.format(firstOfMonth.getTime());
		this.return_thstartdateEt.setText(firstofthismonth);

	}
	
	/**
	 * 加载业务员数据
	 * 
	 * @param url
	 */
	private void loadYwy(String url) {
		// Same offline handling as the other loaders; when online it starts the salesperson
		// request for the current department.
		if (!getLibApplication().checkNetWork()) {
			closeProgressDialog();
			Toast.makeText(HReturnActivity.this,
					getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			return_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewYwy(url);
		}
	}

	/**
	 * Sends loginName, type and the selected department code bm, plus a fixed code entry, in the
	 * same request envelope as loadNewBm. The same success and error handling applies, with
	 * success going to getYwyResult.
	 */
	public void loadNewYwy(String url){
		// 构建请求的json字符串
		final Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("loginName", gh);
		paramMap.put("type", type);
		paramMap.put("bmbm", bm);
		paramMap.put("code", "HYXK00058");
		String json = HttpTools.getRequestJson(paramMap, "HYXK00066",
				"Anroid");
		Log.i(TAG, json);

		RequestParams params = new RequestParams();
		params.addBodyParameter("content", json);

		AHttp http = new AHttp();
		http.send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {

					public void onSuccess(ResponseInfo<String> info) {
						Log.i(TAG, "requstSuc,reply: " + info.result);
						if (StringUtils.isEmpty(info.result)) {
							closeProgressDialog();
							return_clickToLoad.setVisibility(View.VISIBLE);
							Toast.makeText(HReturnActivity.this,
									getString(R.string.netError),
									Toast.LENGTH_SHORT).show();
							initEndAni();
						} else {
							com.solsarel.model.http.response.Response<String> response = JSON.parseObject(info.result,
									com.solsarel.model.http.response.Response.class);

							if (response.getHeader().getSuccflag() == Constant.FLAG_SUC) {
								getYwyResult(JSON.toJSONString(response.getData()));
							}else {
								closeProgressDialog();
								return_clickToLoad.setVisibility(View.VISIBLE);
								Toast.makeText(HReturnActivity.this, Constant.errorCode.get(response.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
								initEndAni();
							}
						}
					}

					public void onFailure(HttpException error, String msg) {
						closeProgressDialog();
						return_clickToLoad.setVisibility(View.VISIBLE);
						Toast.makeText(HReturnActivity.this, getString(R.string.httpError),
								Toast.LENGTH_SHORT).show();
						initEndAni();
					}
				});
	}
	
	/**
	 * Parses the salesperson list and shows each entry's getA0101 value in the spinner. The
	 * selection uses changeywypoi, which the department listener resets to 0, so a new department
	 * starts at its first salesperson.
	 */
	public void getYwyResult(String data){
		Ywylist=new ArrayList<QueryYwyModel>();
		Ywylist=JSON.parseArray(data, QueryYwyModel.class);
		int ywylistsize=Ywylist.size();
		List<String> ywydata = new ArrayList<String>();
		for (int j = 0; j < ywylistsize; j++) {
			ywydata.add(Ywylist.get(j).getA0101());
		}
		ArrayAdapter<String> ywyAdapter = new ArrayAdapter<String>(
				HReturnActivity.this,
				android.R.layout.simple_spinner_item, ywydata);
		ywyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return_ywy_codeSp.setAdapter(ywyAdapter);
		return_ywy_codeSp.setSelection(changeywypoi, true);
	}
	
	class MyDialogConfirmOnClickListener implements
			android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// DatePicker and Calendar both count months from 0, so the month passes through
			// unchanged. For example, picking March 5 gives month 2 and formats as "-03-05".
			int year = date_picker.getYear();
			int month = date_picker.getMonth();
			int day = date_picker.getDayOfMonth();
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			time = sdf.format(calendar.getTime());
			// pickingEndDate was set by whichever date field opened the dialog, and it decides
			// which field receives the formatted date.
			if (!pickingEndDate) {
				HReturnActivity.this.return_thstartdateEt.setText(time);
			} else {
				HReturnActivity.this.return_thenddateEt.setText(time);
			}
			// cancel only dismisses the dialog; the reused picker keeps the last chosen date for
			// the next opening.
			dialog.cancel();
		}
	}

	class MyDialogCancelOnClickListener implements
			android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes the dialog without changing either date field.
			dialog.cancel();
		}
	}

	/**
	 * 内部类，监听输入框输入的变化
	 */
	class MySdTextWatcher implements TextWatcher {

		/**
		 * Records the start-date text after every change, including the default from initDateEt
		 * and picks from the dialog.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			changesd = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	/**
	 * 内部类，监听输入框输入的变化
	 */
	class MyEdTextWatcher implements TextWatcher {

		/**
		 * Records the end-date text after every change, including the default from initDateEt and
		 * picks from the dialog.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			changeed = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	/**
	 * 内部类，监听输入框输入的变化
	 */
	class MyKhdmTextWatcher implements TextWatcher {

		/**
		 * Records the customer-code text after every edit, and after the reset button clears the
		 * field.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			changekhdm = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

}
