/*
 * Queries rebate records page by page from a remote JSON API and shows them in a pull-to-refresh
 * list, with a slide-in filter panel of two date fields, a customer code field, six status toggles
 * and four spinners. Setup runs initView, then onViewChanged, then afterViews, which fills the
 * dates, wires listeners and starts a lookup chain: loadReason, then loadIndustry, then loadBm;
 * the bm spinner's selection then triggers loadYwy. Spinner selections copy codes into flly, tjgs,
 * bm and ywydm, which loadNewList sends with the dates, khdm and the toggle states. The query
 * button starts again at page 1, while pulling or scrolling to the end appends the next page.
 * Watchers and listeners mirror the filter state into fields so onConfigurationChanged can rebuild
 * the layout and write that state back.
 */
package com.solsarel.kjmark;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.adapter.HRebateListViewAdapter;
import com.solsarel.model.BmModel;
import com.solsarel.model.IndustryModel;
import com.solsarel.model.QueryYwyModel;
import com.solsarel.model.ReasonModel;
import com.solsarel.model.RebateModel;
import com.solsarel.model.http.response.Response;
import com.solsarel.model.response.BmResponse;
import com.solsarel.model.response.IndustryResponse;
import com.solsarel.model.response.RebateFResponse;
import com.solsarel.model.response.RebateResponse;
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

/**
 * Overrides base-activity hooks: initView wires everything, getContentViewId supplies the layout,
 * and onClick serves the four views that get this activity as their click listener.
 */
public class HRebateActivity extends BaseActivity {




	protected EditText rebate_customer_codeEt;
	protected EditText rebate_application_startdateEt;
	protected EditText rebate_application_enddateEt;
	protected Button rebate_query;
	protected PullToRefreshListView rebate_listview;
	protected HRebateListViewAdapter hrebatelistviewAdapter;
	/**
	 * Holds the same rows that are appended to the adapter; getResult clears both together on a
	 * fresh query.
	 */
	protected LinkedList<RebateModel> rebatelists;
	protected ImageButton filter_button;
	protected RelativeLayout rebate_filter_rl;
	protected RelativeLayout rebate_clickToLoad;
	protected RelativeLayout rebate_selectrl;
	protected View rebate_selectline;
	protected RelativeLayout rebate_ywyselectrl;
	protected View rebate_ywyselectline;
	protected RelativeLayout rebate_bmselectrl;
	protected View rebate_bmselectline;

	protected TextView filter_title;
	protected TextView hrebate_totalcount;

	protected ToggleButton rebate_unauditBt;
	protected ToggleButton rebate_swbscbjlyshBt;
	protected ToggleButton rebate_statuslockBt;
	protected ToggleButton rebate_cyxsbyshBt;
	protected ToggleButton rebate_swbscbyshBt;
	protected ToggleButton rebate_xsjlyshBt;
	protected Spinner rebate_ywy_codeSp;
	protected Spinner rebate_tjgsSp;
	protected Spinner rebate_reasonSp;
	protected Spinner rebate_bmSp;
	protected List<QueryYwyModel> Ywylist;
	protected List<ReasonModel> Reasonlist;
	protected List<IndustryModel> Indlist;
	protected List<BmModel> Bmlist;
	protected MyKhdmTextWatcher mKhdmTextWatcher;
	protected MyEdTextWatcher mEdTextWatcher;
	protected MySdTextWatcher mSdTextWatcher;
	protected MyOnCheckedChangeListener myOnCheckedChangeListener;
	protected Button rebate_reset;

	/**
	 * Sent as "type" in the ywy, bm and list requests.
	 */
	protected String type="2";
	/**
	 * Six slots rebuilt by every loadNewList: slot i holds "i+1" when the matching toggle is on,
	 * otherwise null.
	 */
	protected String[] status;
	protected String flzt;
	/**
	 * Starts as the login user name from initView; loadNewList swaps in the customer field text
	 * only when the login user code equals the literal it checks.
	 */
	protected String khdm;
	protected String enddate;
	protected String startdate;
	/**
	 * Login user name, sent as "loginName".
	 */
	protected String gh;
	protected String ywydm;
	protected String flly;
	protected String tjgs;
	protected String bm;
	protected String loginresult;

	
	/**
	 * True for a query started from the button, false for page loads from pull or scroll;
	 * getResult uses it to pick which empty-result message to show.
	 */
	protected boolean toast=true;
	/**
	 * Set by the date-field touch listeners just before the shared dialog opens, so the confirm
	 * button knows which field receives the picked date.
	 */
	protected boolean pickingEndDate=true;
	/**
	 * Set by the query button so that the next getResult clears the old rows before appending.
	 */
	private boolean isRefresh = false;
	/**
	 * One-based page number sent with each list request; it is raised only after a page that
	 * returned rows.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	/**
	 * Records whether the filter panel is shown, so the state survives a rebuild in
	 * onConfigurationChanged.
	 */
	protected boolean visible=true;
	/**
	 * Makes initDateEt fill the date fields only on the first afterViews.
	 */
	protected boolean initdate=true;
	/**
	 * tbone to tbsix mirror the six toggles. All start true, so every status is requested until a
	 * toggle is turned off.
	 */
	protected boolean tbone=true;
	protected boolean tbtwo=true;
	protected boolean tbthree=true;
	protected boolean tbfour=true;
	protected boolean tbfive=true;
	protected boolean tbsix=true;
	
	//变量
	protected int changefllypoi=0;
	/**
	 * Saved spinner positions, applied again with setSelection each time a spinner's adapter is
	 * rebuilt from a lookup.
	 */
	protected int changetjgspoi=0;
	protected int changeywypoi=0;
	protected int changebmpoi=0;
	/**
	 * Last text of the date and customer fields, captured by the text watchers and written back
	 * after a configuration change.
	 */
	protected String changesd;
	protected String changeed;
	protected String changekhdm;
	/**
	 * Last total shown in hrebate_totalcount, kept so it can be restored after the layout is
	 * rebuilt.
	 */
	protected String totalmoney="0.00";
	
	
	
	//Dialog
	protected Dialog dialog;
	protected Calendar cal;
	protected View view;
	protected DatePicker date_picker;
	protected AlertDialog.Builder builder;
	/**
	 * Today's day, month and year, used as the initial date of the picker.
	 */
	protected int currentday;
	protected int currentmonth;
	protected int currentyear;
	protected String time;
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}


	@Override
	protected void initView() {
		// These objects must exist before onViewChanged runs, because afterViews attaches them to
		// the views.
		hrebatelistviewAdapter=new HRebateListViewAdapter(this);
		rebatelists = new LinkedList<RebateModel>();
		status=new String[6];
		mKhdmTextWatcher=new MyKhdmTextWatcher();
		mEdTextWatcher=new MyEdTextWatcher();
		mSdTextWatcher=new MySdTextWatcher();
		myOnCheckedChangeListener=new MyOnCheckedChangeListener();
		// khdm and gh both start as the login user name.
		khdm=gh=GlobalStatic.getLoginUserName(this);
		this.onViewChanged();
	}


	/**
	 * Binds every view by id from the current content view. It runs at setup and again after each
	 * setContentView in onConfigurationChanged, so listeners are always attached to the current
	 * view objects. The null checks guard only the listener registrations here; afterViews uses
	 * the views directly.
	 */
	public void onViewChanged(){
		rebate_bmSp=(Spinner) findViewById(R.id.rebate_bmSp);
		rebate_cyxsbyshBt=(ToggleButton) findViewById(R.id.rebate_cyxsbyshBt);
		rebate_query=(Button) findViewById(R.id.rebate_query);
		filter_button=(ImageButton) findViewById(R.id.filter_button);
		hrebate_totalcount=(TextView) findViewById(R.id.hrebate_totalcount);
		rebate_listview=(PullToRefreshListView) findViewById(R.id.rebate_listview);
		rebate_reset=(Button) findViewById(R.id.rebate_reset);
		rebate_selectline=findViewById(R.id.rebate_selectline);
		rebate_ywy_codeSp=(Spinner) findViewById(R.id.rebate_ywy_codeSp);
		rebate_reasonSp=(Spinner) findViewById(R.id.rebate_reasonSp);
		rebate_application_enddateEt=(EditText) findViewById(R.id.rebate_application_enddateEt);
		rebate_ywyselectline=findViewById(R.id.rebate_ywyselectline);
		rebate_unauditBt=(ToggleButton) findViewById(R.id.rebate_unauditBt);
		filter_title=(TextView) findViewById(R.id.filter_title);
		rebate_selectrl=(RelativeLayout) findViewById(R.id.rebate_selectrl);
		rebate_swbscbjlyshBt=(ToggleButton) findViewById(R.id.rebate_swbscbjlyshBt);
		rebate_xsjlyshBt=(ToggleButton) findViewById(R.id.rebate_xsjlyshBt);
		rebate_application_startdateEt=(EditText) findViewById(R.id.rebate_application_startdateEt);
		rebate_ywyselectrl=(RelativeLayout) findViewById(R.id.rebate_ywyselectrl);
		rebate_customer_codeEt=(EditText) findViewById(R.id.rebate_customer_codeEt);
		rebate_tjgsSp=(Spinner) findViewById(R.id.rebate_tjgsSp);
		rebate_clickToLoad=(RelativeLayout) findViewById(R.id.rebate_clickToLoad);
		rebate_statuslockBt=(ToggleButton) findViewById(R.id.rebate_statuslockBt);
		rebate_filter_rl=(RelativeLayout) findViewById(R.id.rebate_filter_rl);
		rebate_swbscbyshBt=(ToggleButton) findViewById(R.id.rebate_swbscbyshBt);
		rebate_bmselectrl=(RelativeLayout) findViewById(R.id.rebate_bmselectrl);
		rebate_bmselectline=findViewById(R.id.rebate_bmselectline);
		
		if(filter_button!=null)
			filter_button.setOnClickListener(this);
		if(rebate_clickToLoad!=null)
			rebate_clickToLoad.setOnClickListener(this);
		if(rebate_reset!=null)
			rebate_reset.setOnClickListener(this);
		if(rebate_query!=null)
			rebate_query.setOnClickListener(this);
		if(rebate_application_startdateEt!=null){
			// Touching a date field opens the shared date dialog and marks the start field as the
			// target. Returning true consumes the touch, so the field is never edited by typing.
			// The dialog is created at the end of afterViews.
			rebate_application_startdateEt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dialog.show();
					pickingEndDate=false;
					return true;
				}
			});
		}
		if(rebate_application_enddateEt!=null){
			// Same as above, but the end field is the target.
			rebate_application_enddateEt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dialog.show();
					pickingEndDate=true;
					return true;
				}
			});	
		}
		this.afterViews();
	}
	
	
	/**
	 * Attaches the watchers and toggle listener, hides the select rows, fills the dates once,
	 * wires the spinners and the list, then builds the date dialog and starts the reason, industry
	 * and bm lookup chain.
	 */
	public void afterViews() {
		filter_title.setText(R.string.business_gridview_rebate);
		rebate_customer_codeEt.addTextChangedListener(mKhdmTextWatcher);
		rebate_application_startdateEt.addTextChangedListener(mSdTextWatcher);
		rebate_application_enddateEt.addTextChangedListener(mEdTextWatcher);
		rebate_unauditBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rebate_xsjlyshBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rebate_swbscbyshBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rebate_statuslockBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rebate_cyxsbyshBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rebate_swbscbjlyshBt.setOnCheckedChangeListener(myOnCheckedChangeListener);
		//初始化
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			// Portrait only: the panel gets a fixed height of 350dp and a top margin of 46dp, both
			// converted to pixels by getRawSize. The select rows are hidden in both orientations.
			FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)getRawSize(TypedValue.COMPLEX_UNIT_DIP,350));
			lp.setMargins(0, (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP,46), 0, 0);
			rebate_filter_rl.setLayoutParams(lp);
			rebate_selectrl.setVisibility(View.GONE);
			rebate_selectline.setVisibility(View.GONE);
			rebate_ywyselectrl.setVisibility(View.GONE);
			rebate_ywyselectline.setVisibility(View.GONE);
			rebate_bmselectrl.setVisibility(View.GONE);
			rebate_bmselectline.setVisibility(View.GONE);
		}
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			rebate_selectrl.setVisibility(View.GONE);
			rebate_selectline.setVisibility(View.GONE);
			rebate_ywyselectrl.setVisibility(View.GONE);
			rebate_ywyselectline.setVisibility(View.GONE);
			rebate_bmselectrl.setVisibility(View.GONE);
			rebate_bmselectline.setVisibility(View.GONE);
		}
		
		if(initdate){
			this.initDateEt();
			initdate=false;
		}
		//注册输入监听
		this.initTextChange(rebate_customer_codeEt);
		rebate_tjgsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes Indlist directly, because getIndResult builds the spinner
				// labels in the same order as that list.
				tjgs=Indlist.get(position).getFcy();
				changetjgspoi=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		rebate_reasonSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				flly=Reasonlist.get(position).getFLLYDM();
				changefllypoi=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		rebate_ywy_codeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ywydm=Ywylist.get(position).getA0190();
				changeywypoi=position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		rebate_bmSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A new bm resets the saved ywy position to 0 and reloads the ywy list for that
				// bm, so a choice made under the old bm is not applied again. This listener is the
				// only caller of loadYwy.
				bm=Bmlist.get(position).getBmbm();
				changebmpoi=position;
				changeywypoi=0;
				loadYwy("http://203.0.113.10:9101/app/api");
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The adapter goes on the inner ListView that the pull-to-refresh wrapper holds.
		ListView actualListView = rebate_listview.getRefreshableView();
		actualListView.setAdapter(hrebatelistviewAdapter);
		actualListView.setVerticalScrollBarEnabled(false);
		
		// Labels for the loading layout at the end of the list, which is the pull-up direction.
		rebate_listview.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.home_pull_sljzgd));
		rebate_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.home_pull_zzjz));
		rebate_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.home_pull_fkyjz));
		// A pull stamps the update time and loads with the current currentPage and isRefresh, so
		// it appends the next page rather than starting again.
		rebate_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						label);
				toast=false;
				loadData("http://203.0.113.10:9101/app/api");
			}
		});
		// When scrolling stops with the last position visible, the next page is requested. For
		// example, after a first page of 20 rows currentPage is 2, so page_number 2 is sent.
		rebate_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				synchronized (this) {
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							toast=false;
							loadData("http://203.0.113.10:9101/app/api");
						}
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});
		this.initDateDialog();
		this.loadReason("http://203.0.113.10:9101/app/api");
	}

	
	/**
	 * Shows progress and checks the network. When offline, it shows a toast, reveals the retry
	 * view and hides the filter panel.
	 */
	private void loadYwy(String url){
		showProgressDialog();
		if (!getLibApplication().checkNetWork()) {
			this.closeProgressDialog();
			Toast.makeText(HRebateActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			rebate_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewYwy(url);
		}
	}

	/**
	 * Posts the map, wrapped by HttpTools with an operation code, as the "content" body parameter.
	 * A non-empty reply whose header succflag equals Constant.FLAG_SUC has its data re-serialized
	 * and passed to getYwyResult. An empty reply, a failure flag or an HTTP failure each close the
	 * progress dialog, show a toast, reveal the retry view and hide the panel.
	 */
	public void loadNewYwy(String url) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("loginName", gh);
		map.put("type", type);
		map.put("bmbm", bm);
		map.put("code", "HYXK00010");
		String js = HttpTools.getRequestJson(map,"HYXK00066","Anroid");
		Log.i("ReqJson", js);
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", js);
		AHttp ah = new AHttp();
		ah.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("HRebate", "requstSuc,reply: " + responseInfo.result);

				if (!StringUtils.isEmpty(responseInfo.result)) {
					Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
					if(re.getHeader().getSuccflag()==Constant.FLAG_SUC){
						// Data comes back untyped, so it is turned back into JSON text for a typed
						// parse.
						String result = JSON.toJSONString(re.getData());
						getYwyResult(result);
					}else{
						closeProgressDialog();
						rebate_clickToLoad.setVisibility(View.VISIBLE);
						// The toast text is looked up in Constant.errorCode by the header's error
						// code.
						Toast.makeText(HRebateActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
						initEndAni();
					}
				} else {
					closeProgressDialog();
					rebate_clickToLoad.setVisibility(View.VISIBLE);
					Toast.makeText(HRebateActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					initEndAni();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				rebate_clickToLoad.setVisibility(View.VISIBLE);
				Toast.makeText(HRebateActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
				initEndAni();
			}
		});
	}
	
	/**
	 * Parses the ywy array and uses getA0101 as labels in list order, so a spinner position is
	 * also an index into Ywylist. Reapplying changeywypoi lets the selection listener set ywydm.
	 */
	public void getYwyResult(String result) {
		closeProgressDialog();
		Ywylist=new ArrayList<QueryYwyModel>();
		Ywylist=JSON.parseArray(result, QueryYwyModel.class);
		int size=Ywylist.size();	
		List<String> list=new ArrayList<String>();
		for(int i=0;i<size;i++){
			list.add(Ywylist.get(i).getA0101());
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(HRebateActivity.this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rebate_ywy_codeSp.setAdapter(adapter);
		rebate_ywy_codeSp.setSelection(changeywypoi, true);
	}
	 
	/**
	 * Starts the lookup chain and is the only step that hides the retry view first. Setup and the
	 * retry view both enter here.
	 */
	private void loadReason(String url){
		rebate_clickToLoad.setVisibility(View.GONE);
		showProgressDialog();
		if (!getLibApplication().checkNetWork()) {
			this.closeProgressDialog();
			Toast.makeText(HRebateActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			rebate_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewRea(url);
		}
	}

	/**
	 * Sends only the operation code with an empty map. On success it fills the reason spinner and
	 * then calls loadIndustry, leaving the progress dialog open for the next step.
	 */
	public void loadNewRea(String url) {
		Map<String, Object> map = new HashMap<String, Object>();
		String js = HttpTools.getRequestJson(map,"HYXK00031","Anroid");
		Log.i("ReqJson", js);
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", js);
		AHttp ah = new AHttp();
		ah.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("HRebate", "requstSuc,reply: " + responseInfo.result);

				if (!StringUtils.isEmpty(responseInfo.result)) {
					Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
					if(re.getHeader().getSuccflag()==Constant.FLAG_SUC){
						String result = JSON.toJSONString(re.getData());
						getReaResult(result);
						loadIndustry("http://203.0.113.10:9101/app/api");
					}else{
						closeProgressDialog();
						rebate_clickToLoad.setVisibility(View.VISIBLE);
						Toast.makeText(HRebateActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
						initEndAni();
					}
				} else {
					closeProgressDialog();
					rebate_clickToLoad.setVisibility(View.VISIBLE);
					Toast.makeText(HRebateActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					initEndAni();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				rebate_clickToLoad.setVisibility(View.VISIBLE);
				Toast.makeText(HRebateActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
				initEndAni();
			}
		});
	}
	
	/**
	 * Does not call showProgressDialog, because the dialog opened by loadReason is still showing.
	 */
	private void loadIndustry(String url){
		if (!getLibApplication().checkNetWork()) {
			this.closeProgressDialog();
			Toast.makeText(HRebateActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			rebate_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewInd(url);
		}
	}

	/**
	 * Unlike the other lookups, every onSuccess branch reaches the closeProgressDialog at the end,
	 * including the success path, which has already closed it in getIndResult.
	 */
	public void loadNewInd(String url) {
		Map<String, Object> map = new HashMap<String, Object>();
		String js = HttpTools.getRequestJson(map,"HYXK00037","Anroid");
		Log.i("ReqJson", js);
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", js);
		AHttp ah = new AHttp();
		ah.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("HRebate", "requstSuc,reply: " + responseInfo.result);

				if (!StringUtils.isEmpty(responseInfo.result)) {
					Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
					if(re.getHeader().getSuccflag()==Constant.FLAG_SUC){
						String result = JSON.toJSONString(re.getData());
						getIndResult(result);
						// Continues the chain to the bm lookup.
						loadBm("http://203.0.113.10:9101/app/api");
					}else{
						rebate_clickToLoad.setVisibility(View.VISIBLE);
						Toast.makeText(HRebateActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
						initEndAni();
					}
				} else {
					rebate_clickToLoad.setVisibility(View.VISIBLE);
					Toast.makeText(HRebateActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					initEndAni();
				}
				closeProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				rebate_clickToLoad.setVisibility(View.VISIBLE);
				Toast.makeText(HRebateActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
				initEndAni();
			}
		});
	}
	
	/**
	 * Opens the progress dialog again, because getIndResult closed it.
	 */
	private void loadBm(String url){
		showProgressDialog();
		if (!getLibApplication().checkNetWork()) {
			this.closeProgressDialog();
			Toast.makeText(HRebateActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			rebate_clickToLoad.setVisibility(View.VISIBLE);
			initEndAni();
		} else {
			loadNewBm(url);
		}
	}

	/**
	 * Sends loginName and type. On success, getBmResult fills the bm spinner.
	 */
	public void loadNewBm(String url) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("loginName", gh);
		map.put("type", type);
		String js = HttpTools.getRequestJson(map,"HYXK00067","Anroid");
		Log.i("ReqJson", js);
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", js);
		AHttp ah = new AHttp();
		ah.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("HRebate", "requstSuc,reply: " + responseInfo.result);

				if (!StringUtils.isEmpty(responseInfo.result)) {
					Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
					if(re.getHeader().getSuccflag()==Constant.FLAG_SUC){
						String result = JSON.toJSONString(re.getData());
						getBmResult(result);
					}else{
						closeProgressDialog();
						rebate_clickToLoad.setVisibility(View.VISIBLE);
						Toast.makeText(HRebateActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
						initEndAni();
					}
				} else {
					closeProgressDialog();
					rebate_clickToLoad.setVisibility(View.VISIBLE);
					Toast.makeText(HRebateActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					initEndAni();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				rebate_clickToLoad.setVisibility(View.VISIBLE);
				Toast.makeText(HRebateActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
				initEndAni();
			}
		});
	}
	
	/**
	 * Parses a BmResponse object and uses its list, labelled by getBmmc. Reapplying changebmpoi
	 * leads to the bm selection listener, which sets bm and calls loadYwy.
	 */
	public void getBmResult(String result) {
		closeProgressDialog();
		BmResponse bmResponse= JSON.parseObject(result, BmResponse.class);
		Bmlist=bmResponse.getList();
		int size=Bmlist.size();	
		List<String> list=new ArrayList<String>();
		for(int i=0;i<size;i++){
			list.add(Bmlist.get(i).getBmmc());
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(HRebateActivity.this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rebate_bmSp.setAdapter(adapter);
		rebate_bmSp.setSelection(changebmpoi, true);
	}
	 
	/**
	 * Parses an IndustryResponse and uses getTjgssm as labels in list order, then reapplies the
	 * saved tjgs position.
	 */
	public void getIndResult(String result) {
		closeProgressDialog();
		IndustryResponse industryresponse= JSON.parseObject(result, IndustryResponse.class);
		Indlist=industryresponse.getList();
		int size=Indlist.size();
		List<String> list=new ArrayList<String>();
		for(int i=0;i<size;i++){
			list.add(Indlist.get(i).getTjgssm());
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(HRebateActivity.this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rebate_tjgsSp.setAdapter(adapter);
		rebate_tjgsSp.setSelection(changetjgspoi, true);
	}
	
	/**
	 * Parses a plain array and uses getFLLY as labels. The progress dialog stays open here because
	 * loadIndustry follows.
	 */
	public void getReaResult(String result) {
		Reasonlist=new ArrayList<ReasonModel>();
		Reasonlist=JSON.parseArray(result, ReasonModel.class);
		int size=Reasonlist.size();	
		List<String> list=new ArrayList<String>();
		for(int i=0;i<size;i++){
			list.add(Reasonlist.get(i).getFLLY());
		}
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(HRebateActivity.this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rebate_reasonSp.setAdapter(adapter);
		rebate_reasonSp.setSelection(changefllypoi, true);
	}
	
	
	/**
	 * Hides the panel at once and plays the exit animation. Lookup failures call this method,
	 * while list-load failures call initStartAni so the filters can be adjusted.
	 */
	public void initEndAni(){
		rebate_filter_rl.setVisibility(View.GONE);
		visible=false;
		Animation a=AnimationUtils.loadAnimation(this,R.anim.filterdialog_exit);
		rebate_filter_rl.startAnimation(a);
	}
	
	/**
	 * Shows the panel and plays the enter animation, recording visible=true.
	 */
	public void initStartAni(){
		rebate_filter_rl.setVisibility(View.VISIBLE);
		visible=true;
		Animation a=AnimationUtils.loadAnimation(this,R.anim.filterdialog_enter);
		rebate_filter_rl.startAnimation(a);
	}
	/**
	 * 把一个数值根据当前设备像素密度转换为对应的PX
	 * 
	 * @param unit
	 *            一般是TypedValue.COMPLEX_UNIT_DIP
	 * @param value
	 *            待转换的像素数值
	 */
	public float getRawSize(int unit, float value) {
		// Example: a value of 350 in dip units on a screen with density 2.0 gives 700 pixels.
		return TypedValue.applyDimension(unit, value, this.getResources().getDisplayMetrics());
	}



	/**
	 * Sets the end field to today and the start field to the 1st of the current month, both as
	 * yyyy-MM-dd. For example, on the 15th the range covers the 1st to the 15th.
	 */
	private void initDateEt() {
		// 时间重设为本月一号
		Calendar ca = Calendar.getInstance(); // 得到当前Calendar
		// A local cal that hides the field of the same name; only its year, month and day are
		// changed.
		Calendar cal = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);// 获取年份
		int month = ca.get(Calendar.MONTH);// 获取月份
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String sEndDate = format.format(ca.getTime()); // 现在时间
		rebate_application_enddateEt.setText(sEndDate);
		
		cal.set(year, month, 1); // 月份
		String sStartDate = format.format(cal.getTime()); // 本月1号时间
		rebate_application_startdateEt.setText(sStartDate);
	}

	/**
	 * Reads both date fields at call time, so every page request uses the current field text. When
	 * offline, it stops the pull animation and reopens the panel.
	 */
	private void loadData(String url) {
		showProgressDialog();
		startdate = rebate_application_startdateEt.getText().toString();
		enddate = rebate_application_enddateEt.getText().toString();
		if (!getLibApplication().checkNetWork()) {
			this.closeProgressDialog();
			Toast.makeText(HRebateActivity.this, getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			rebate_listview.onRefreshComplete();
			this.initStartAni();
		} else {
			this.loadNewList(url);
		}
	}

	/**
	 * Builds the list request from the filter fields and the current page. An empty reply, a
	 * failure flag or an HTTP failure each show a toast, end the refresh animation and reopen the
	 * panel.
	 */
	public void loadNewList(String url) {
		if (GlobalStatic.getLoginUsercode(this).equals("00000000")) {
			khdm = rebate_customer_codeEt.getText().toString();
		}
		// 返利状态：按下的状态按钮，依次为 1..6，逗号分隔
		boolean[] checked = {tbone, tbtwo, tbthree, tbfour, tbfive, tbsix};
		// Example: with tbone, tbthree and tbsix on, status becomes [1, null, 3, null, null, 6]
		// and flzt becomes "1,3,6". With all toggles off, flzt is empty.
		flzt = "";
		for (int i = 0; i < status.length; i++) {
			status[i] = checked[i] ? String.valueOf(i + 1) : null;
			if (checked[i]) {
				flzt += (flzt.isEmpty() ? "" : ",") + status[i];
			}
		}
		// Filter values that no spinner has set yet go into the map as null.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startDate", startdate);
		map.put("endDate", enddate);
		map.put("khdm", khdm);
		map.put("ywy", ywydm);
		map.put("loginName", gh);
		map.put("type", type);
		map.put("flzt", flzt);
		map.put("flly", flly);
		map.put("tjgs", tjgs);
		map.put("bmbm", bm);
		// Paging fields: the server is asked for page currentPage with pageSize (20) rows.
		map.put("need_paginate", true);
		map.put("page_number", currentPage);
		map.put("page_size", pageSize);
		String js = HttpTools.getRequestJson(map,"HYXK00010","Anroid");
		Log.i("ReqJson", js);
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", js);
		AHttp ah = new AHttp();
		ah.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9101/app/api", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("HRebate", "requstSuc,reply: " + responseInfo.result);

				if (!StringUtils.isEmpty(responseInfo.result)) {
					Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
					if(re.getHeader().getSuccflag()==Constant.FLAG_SUC){
						String result = JSON.toJSONString(re.getData());
						getResult(result);
					}else{
						closeProgressDialog();
						Toast.makeText(HRebateActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
						rebate_listview.onRefreshComplete();
						initStartAni();
					}
				} else {
					closeProgressDialog();
					Toast.makeText(HRebateActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					rebate_listview.onRefreshComplete();
					initStartAni();
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("HRebate", error.getExceptionCode()+":"+msg);
				closeProgressDialog();
				Toast.makeText(HRebateActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
				rebate_listview.onRefreshComplete();
				initStartAni();
			}
		});
	}

	

	/**
	 * Parses the outer RebateFResponse for the total (getDkzje) and the page, then re-serializes
	 * the page into a RebateResponse to get typed rows. After a fresh query the old rows are
	 * cleared first, and the new rows are then appended to both the adapter and rebatelists.
	 */
	public void getResult(String result){
		closeProgressDialog();
		RebateFResponse<RebateModel> rebatefresponse = JSON.parseObject(result, RebateFResponse.class);
		RebateResponse rebateresponse=JSON.parseObject(JSON.toJSONString(rebatefresponse.getPage()),RebateResponse.class);
		if (isRefresh) {
			isRefresh = false;
			hrebatelistviewAdapter.clear();
			rebatelists.clear();
		}
		List<RebateModel> rebateModels= rebateresponse.getList();
		// An empty page from a fresh query shows "no data under these conditions", resets the
		// total to the default text and reopens the panel. An empty page while paging only shows
		// "no more data".
		if (rebateModels.isEmpty()) {
			if (toast) {
				Toast.makeText(HRebateActivity.this, "该查询条件下没有数据",Toast.LENGTH_SHORT).show();
				totalmoney=getResources().getString(R.string.common_mrje);
				hrebate_totalcount.setText(totalmoney);
				initStartAni();
			} else {
				Toast.makeText(HRebateActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
		} else{
			totalmoney=rebatefresponse.getDkzje();
			hrebate_totalcount.setText(totalmoney);
		}
		hrebatelistviewAdapter.appendList(rebateModels);
		rebatelists.addAll(rebateModels);
		rebate_listview.onRefreshComplete();
		// Example: a first page of 20 rows moves currentPage to 2. A later empty page leaves it at
		// 2, so the next pull asks for the same page again.
		if(rebateModels.size()>0){
			currentPage++;
		}
	}


	@Override
	public void onClick(View v) {
		// The filter button toggles the panel, the retry view reopens the panel and restarts the
		// lookup chain, query starts a fresh search, and reset clears the filters without
		// querying.
		switch (v.getId()) {
		case R.id.filter_button:
			if (rebate_filter_rl.getVisibility() == View.VISIBLE) {
				this.initEndAni();
			}else if (rebate_filter_rl.getVisibility() == View.GONE) {
				this.initStartAni();
			}
			break;
		case R.id.rebate_clickToLoad:
			this.initStartAni();
			this.loadReason("http://203.0.113.10:9101/app/api");
			break;
		case R.id.rebate_query:
			// These three values must be reset before loadData: isRefresh makes getResult drop the
			// old rows, toast selects the no-data message, and page 1 starts the paging again.
			isRefresh = true;
			toast = true;
			currentPage = 1;
			loadData("http://203.0.113.10:9101/app/api");
			initEndAni();
			break;
		case R.id.rebate_reset:
				// Clearing the fields also clears the captured text through the watchers. Turning
				// every toggle on sets tbone to tbsix back to true through the listener. Moving
				// the bm spinner to 0 can trigger a ywy reload.
				rebate_application_startdateEt.getText().clear();
				rebate_application_enddateEt.getText().clear();
				rebate_customer_codeEt.getText().clear();
				rebate_unauditBt.setChecked(true);
				rebate_xsjlyshBt.setChecked(true);
				rebate_swbscbyshBt.setChecked(true);
				rebate_statuslockBt.setChecked(true);
				rebate_cyxsbyshBt.setChecked(true);
				rebate_swbscbjlyshBt.setChecked(true);
				rebate_tjgsSp.setSelection(0);
				rebate_reasonSp.setSelection(0);
				rebate_bmSp.setSelection(0);
				rebate_ywy_codeSp.setSelection(0);
				
		// The reset case has no break and falls through into default, which only breaks.
		default:
			break;
		}
	}
	
	

	@Override
	public int getContentViewId() {
		return R.layout.activity_hrebate;
	}

	@Override
	public void callback(int type, int status, Object result) {

	}

	@Override
	public void addEvent() {

	}
	
	/**
	 * Builds one dialog that both date fields share, with its picker set to today. The picker view
	 * is created once, so it keeps the last chosen date between openings.
	 */
	public void initDateDialog() {
		builder=new AlertDialog.Builder(this);
		view=View.inflate(this, R.layout.dialog_date, null);
		cal = Calendar.getInstance(Locale.CHINA);
		currentyear = cal.get(Calendar.YEAR);
		currentmonth = cal.get(Calendar.MONTH);
		currentday = cal.get(Calendar.DATE);
		date_picker=(DatePicker) view.findViewById(R.id.date_picker);
		date_picker.init(currentyear, currentmonth, currentday, null);
		builder.setView(view);
		builder.setTitle(getResources().getString(R.string.date_select));
		builder.setPositiveButton(getResources().getString(R.string.date_confirmBt), new MyDialogConfirmOnClickListener());
		builder.setNegativeButton(getResources().getString(R.string.date_cancelBt), new MyDialogCancelOnClickListener());
		dialog=builder.create();
	};
	
	/**
	 * Formats the picker's date as yyyy-MM-dd and writes it to the field that pickingEndDate
	 * selects. Setting the text also updates changesd or changeed through the watchers.
	 */
	class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the year, month and day are set, and the format prints only those, so the time
			// of day never appears.
			Calendar cal=Calendar.getInstance();
			cal.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			time=format.format(cal.getTime());
			if(!pickingEndDate){
				rebate_application_startdateEt.setText(time);
			}else{
				rebate_application_enddateEt.setText(time);
			}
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
	 * The three watchers only record the latest field text, which onConfigurationChanged uses to
	 * restore the fields after the layout is rebuilt.
	 */
	class MyKhdmTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			changekhdm=s.toString();
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	class MyEdTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			changeed=s.toString();
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	
	class MySdTextWatcher implements TextWatcher {
		public void afterTextChanged(Editable s) {
			changesd=s.toString();
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
	
	/**
	 * Matches the button by reference to pick the flag to update. Any button other than the first
	 * five, including rebate_cyxsbyshBt, lands in the final else and sets tbsix.
	 */
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView.equals(rebate_unauditBt)){
				tbone=isChecked;
			}else if(buttonView.equals(rebate_swbscbjlyshBt)){
				tbtwo=isChecked;
			}else if(buttonView.equals(rebate_statuslockBt)){
				tbthree=isChecked;
			}else if(buttonView.equals(rebate_swbscbyshBt)){
				tbfour=isChecked;
			}else if(buttonView.equals(rebate_xsjlyshBt)){
				tbfive=isChecked;
			}else{
				tbsix=isChecked;
			}
		}
	}
	
	/**
	 * Both orientation branches do the same work. They set the layout again and rebind through
	 * onViewChanged, whose afterViews rebuilds the date dialog and restarts the lookup chain, so
	 * the spinners refill and take their saved positions. The saved total, customer code, toggles,
	 * dates and panel visibility are then written back. The list adapter is a field, so the loaded
	 * rows reappear on the new ListView.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			this.setContentView(R.layout.activity_hrebate);
			this.onViewChanged();
			hrebate_totalcount.setText(totalmoney);
			rebate_customer_codeEt.setText(changekhdm);
			rebate_unauditBt.setChecked(tbone);
			rebate_swbscbjlyshBt.setChecked(tbtwo);
			rebate_statuslockBt.setChecked(tbthree);
			rebate_swbscbyshBt.setChecked(tbfour);
			rebate_xsjlyshBt.setChecked(tbfive);
			rebate_cyxsbyshBt.setChecked(tbsix);
			// afterViews has already run by this point and leaves initdate false, so the dates
			// captured by the watchers are written back.
			if(initdate){
				this.initDateEt();
				initdate=false;
			}else{
				rebate_application_startdateEt.setText(changesd);
				rebate_application_enddateEt.setText(changeed);
			}
			if(this.visible){
				rebate_filter_rl.setVisibility(View.VISIBLE);
			}else{
				rebate_filter_rl.setVisibility(View.GONE);
			}
		}else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			this.setContentView(R.layout.activity_hrebate);
			this.onViewChanged();
			hrebate_totalcount.setText(totalmoney);
			rebate_customer_codeEt.setText(changekhdm);
			rebate_unauditBt.setChecked(tbone);
			rebate_swbscbjlyshBt.setChecked(tbtwo);
			rebate_statuslockBt.setChecked(tbthree);
			rebate_swbscbyshBt.setChecked(tbfour);
			rebate_xsjlyshBt.setChecked(tbfive);
			rebate_cyxsbyshBt.setChecked(tbsix);
			if(initdate){
				this.initDateEt();
				initdate=false;
			}else{
				rebate_application_startdateEt.setText(changesd);
				rebate_application_enddateEt.setText(changeed);
			}
			if(this.visible){
				rebate_filter_rl.setVisibility(View.VISIBLE);
			}else{
				rebate_filter_rl.setVisibility(View.GONE);
			}
		}
	}

}
