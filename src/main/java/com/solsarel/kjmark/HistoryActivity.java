/*
 * Shows a paged list of the logged-in user's feedback history, filtered by a start date and an end
 * date. initView creates the list storage and adapter. onViewChanged then binds views and
 * listeners, and initData fills default dates, wires pull-up loading and builds the shared date
 * dialog. A query click resets to page 1 and calls loadData, which reads both date fields and
 * posts the request through loadNewList. The success callback clears the list on page 1, appends
 * rows to both the adapter and historyLists, and advances currentPage on a non-empty page.
 */
package com.solsarel.kjmark;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solsarel.adapter.HistoryAdapter;
import com.solsarel.model.HistoryModel;
import com.solsarel.model.http.response.Response;
import com.solsarel.util.GlobalStatic;
import com.solsarel.util.StringUtils;
import com.solsarel.utils.HttpTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryActivity extends BaseActivity {
	
	private boolean	isRefresh	= false;				// 是否页面刷新了
	/**
	 * One-based page number sent as page_number; a query resets it to 1 and each non-empty page
	 * advances it, so a pull-up requests the next page.
	 */
	private int		currentPage	= 1;					// 当前分页页码
	private int		pageSize	= 20;					// 分页每页条数
	
	/**
	 * Holds the same rows in the same order as the adapter, so a list click can map a position
	 * back to its record.
	 */
	private LinkedList<HistoryModel>	historyLists;
	
	protected ImageButton		filter_button;			// 筛选控件
	protected PullToRefreshListView	history_listview;		// 列表
	protected HistoryAdapter			historyAdapter;		// 适配器
	protected TextView			filter_title;			// 筛选栏标题
	protected EditText			history_startdateEt;		// 开始日期
	protected EditText			history_enddateEt;		// 结束日期
	protected Button			history_reset;			// 重置按钮
	protected Button			history_query;			// 查询按钮
	protected RelativeLayout	history_filter_rl;		// 筛选框
	/**
	 * Set by whichever date field was touched before the shared dialog opens; confirm writes the
	 * picked date into the end field when true and into the start field otherwise.
	 */
	protected boolean			pickingEndDate	= true;		// 日期选择用
	protected String			time;					// 选择的日期
	protected String			startdate;				// 筛选开始日期
	protected String			enddate;				// 筛选结束日期
	
	/**
	 * True for a fresh query and false for a pull-up load; it picks which message an empty page
	 * shows.
	 */
	protected boolean			toast		= true;		// Toast弹出用
	protected String			loginresult;
	protected Dialog			dialog;				// 弹出框
	protected View 			view;					// 视图
	protected Calendar 		cal;	    			// 日历
	protected int				currentyear;			// 年份
	protected int				currentmonth;			// 月份
	protected int				currentday;			// 号数
	protected DatePicker		date_picker;			// 选择日期是用
	protected AlertDialog.Builder builder;
	protected String			txr;
	
	@Override
	protected void initView() {
		// Order matters: the adapter created by init is attached to the list inside
		// onViewChanged's initData.
		init();
		onViewChanged();
	}
	
	public void init() {
		historyLists = new LinkedList<HistoryModel>();
		historyAdapter = new HistoryAdapter(this);
	}
	
	/**
	 * 页面中的控件
	 */
	public void onViewChanged() {
		
		history_enddateEt = (EditText) findViewById(R.id.history_enddateEt);			// 结束日期
		history_query = (Button) findViewById(R.id.history_query);					// 查询按钮
		
		history_filter_rl = (RelativeLayout) findViewById(R.id.history_filter_rl);	// 筛选框
		filter_button = (ImageButton) findViewById(R.id.filter_button);				// 筛选控件
		history_reset = (Button) findViewById(R.id.history_reset);					// 重置按钮
		filter_title = (TextView) findViewById(R.id.filter_title);					// 标题
		history_startdateEt = (EditText) findViewById(R.id.history_startdateEt);		// 开始日期
		history_listview = (PullToRefreshListView) findViewById(R.id.history_listview);	// 列表
		
		if (history_reset != null) {
			history_reset.setOnClickListener(this);	// 重置按钮
		}
		
		if (history_query != null) {
			history_query.setOnClickListener(this);	// 查询按钮
		}
		
		if (filter_button != null) {
			filter_button.setOnClickListener(this);	// 筛选控件
		}
		
		if (history_enddateEt != null) {
			// Returning true consumes the touch, so the field gets no focus or keyboard; the
			// dialog is shown on each touch event and is built at the end of initData, before any
			// touch can arrive.
			history_enddateEt.setOnTouchListener(new View.OnTouchListener() {		// 结束日期

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							dialog.show();
							pickingEndDate = true;
							return true;
						}
					});
		}
		
		if (history_startdateEt != null) {
			history_startdateEt.setOnTouchListener(new View.OnTouchListener() {	// 开始日期

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							dialog.show();
							pickingEndDate = false;
							return true;
						}
					});
		}
		
		if (history_listview != null) {
			history_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// While the filter panel is open, a row tap only closes the panel and does not
					// open details.
					if (history_filter_rl.getVisibility() == View.VISIBLE) {
						initEndAni();
					} else {
						// The refreshable list places its header row before the data, so position
						// 1 maps to historyLists index 0.
						HistoryModel historyModel = historyLists.get(position - 1);
						enterDetailActivity(historyModel);
					}
				}
			});
		}
		// Needs filter_title, both date fields and the list view bound above.
		initData();
	}
	
	private void initData() {
		// Looks up the title string's resource id by name against the app's own package.
		int history = getResources().getIdentifier("feedback_message_history", "string",getApplicationInfo().packageName);
		filter_title.setText(history);
		// Fills default dates before any request reads the fields.
		initDateEt();
		// 为ListView设置Adapter 来绑定数据
		ListView mRefreshableView = history_listview.getRefreshableView();
		mRefreshableView.setAdapter(historyAdapter);
		mRefreshableView.setVerticalScrollBarEnabled(false);// 去滚动条
		
		// 绑定事件
		history_listview.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.home_pull_sljzgd));
		history_listview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.home_pull_zzjz));
		history_listview.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.home_pull_fkyjz));
		history_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 更新上次更新日期
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// 更新显示上拉、下拉的时间
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Marks this as a load-more, so an empty page reports no more data; currentPage is
				// not reset, so the next page is fetched.
				toast = false;
				loadData("http://203.0.113.1:9101/app/api");// 获取数据
			}
		});
		
		// The date dialog is created here, after the views are bound; the date fields' touch
		// listeners show it.
		this.initDateDialog();
	}
	
	/**
	 * 加载数据
	 * 
	 * @param urlStr
	 */
	private void loadData(String urlStr) {
		showProgressDialog();
		// Dates are read from the fields at call time, so a reset followed by a query sends empty
		// strings.
		startdate = history_startdateEt.getText().toString();
		enddate = history_enddateEt.getText().toString();
		boolean checkNetWork = getLibApplication().checkNetWork();
		// When offline, it stops both indicators and reopens the filter panel so the user can
		// change the dates and retry.
		if (!checkNetWork) {
			closeProgressDialog();
			Toast.makeText(HistoryActivity.this,getString(R.string.not_network), Toast.LENGTH_SHORT).show();
			history_listview.onRefreshComplete();
			initStartAni();
		} else {
			loadNewList(urlStr);
		}
	}

	private void loadNewList(String url) {
		// The map is wrapped by HttpTools.getRequestJson with a service code and sent as the
		// single "content" form field; khdm carries the logged-in user name.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("startdate", startdate);
		map.put("enddate", enddate);
		map.put("page_number", currentPage);
		map.put("page_size", pageSize);
		map.put("need_paginate", "1");
		map.put("khdm", GlobalStatic.getLoginUserName(this));
		RequestParams params = new RequestParams();
		params.addBodyParameter("content", HttpTools.getRequestJson(map, "HYXK00075", "Anroid"));
		new AHttp().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Both the progress dialog and the pull indicator are closed before any early
				// return, so neither keeps spinning.
				closeProgressDialog();
				history_listview.onRefreshComplete();
				if (StringUtils.isEmpty(responseInfo.result)) {
					Toast.makeText(HistoryActivity.this, getString(R.string.netError), Toast.LENGTH_SHORT).show();
					return;
				}
				Response<?> re = JSON.parseObject(responseInfo.result, Response.class);
				// A header flag other than Constant.FLAG_SUC shows the message mapped from the
				// error code and leaves the list unchanged.
				if (re.getHeader().getSuccflag() != Constant.FLAG_SUC) {
					Toast.makeText(HistoryActivity.this, Constant.errorCode.get(re.getHeader().getErrorcode()), Toast.LENGTH_SHORT).show();
					return;
				}
				// Response is parsed without its type argument, so data is re-serialized to JSON
				// and parsed again as a list of HistoryModel.
				List<HistoryModel> rows = JSON.parseArray(JSON.toJSONString(re.getData()), HistoryModel.class);
				// 第一页先清空列表
				if (currentPage == 1) {
					isRefresh = false;
					historyAdapter.clear();
					historyLists.clear();
				}
				// An empty page leaves currentPage unchanged, so the next pull asks for the same
				// page again.
				if (rows.isEmpty()) {
					Toast.makeText(HistoryActivity.this, toast ? "该查询条件下没有数据" : "没有更多数据", Toast.LENGTH_SHORT).show();
				} else {
					currentPage++;
				}
				historyAdapter.appendList(rows);
				historyLists.addAll(rows);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				history_listview.onRefreshComplete();
				Toast.makeText(HistoryActivity.this, getString(R.string.httpError), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds one dialog shared by both date fields; the picker starts at today on a China-locale
	 * calendar and keeps the last pick between openings.
	 */
	public void initDateDialog() {
		
		builder = new AlertDialog.Builder(this);
		view = View.inflate(this, R.layout.dialog_date, null);
		cal = Calendar.getInstance(Locale.CHINA);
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
	
	class MyDialogCancelOnClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}
	
	class MyDialogConfirmOnClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Calendar cal = Calendar.getInstance();
			// Calendar and DatePicker both count months from 0, so the values pass through
			// unchanged; the pattern pads month and day to two digits.
			cal.set(date_picker.getYear(), date_picker.getMonth(), date_picker.getDayOfMonth());
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			time = dateformat.format(cal.getTime());
			if (!pickingEndDate) {
				history_startdateEt.setText(time);
			} else {
				history_enddateEt.setText(time);
			}
			dialog.cancel();
		}
	}
	
	private void initDateEt() {
		// The defaults cover the current month: the start is day 1 of this month and the end is
		// today.
		Calendar today = Calendar.getInstance();
		Calendar cal_start = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String time_end = dateFormat.format(today.getTime());
		history_enddateEt.setText(time_end);
		cal_start.set(year, month, 1);
		String time_start = dateFormat.format(cal_start.getTime());
		history_startdateEt.setText(time_start);
	}
	
	/**
	 * Visibility changes before the animation runs, so the checks in onClick and onItemClick see
	 * the new state at once.
	 */
	public void initEndAni() {
		history_filter_rl.setVisibility(View.GONE);
		Animation exit_anim = AnimationUtils.loadAnimation(this, R.anim.filterdialog_exit);
		history_filter_rl.startAnimation(exit_anim);
	}
	
	public void initStartAni() {
		history_filter_rl.setVisibility(View.VISIBLE);
		Animation enter_anim = AnimationUtils.loadAnimation(this, R.anim.filterdialog_enter);
		history_filter_rl.startAnimation(enter_anim);
	}
	
	/**
	 * 单击进入反馈详情和反馈回复
	 * 
	 */
	public void enterDetailActivity(HistoryModel historyModel) {
		Bundle bundle = new Bundle();
		// HistoryDetailsActivity reads the record back under this same key.
		bundle.putSerializable("historyModel", historyModel); // 传入对象
		openDefaultActivityNotClose(HistoryDetailsActivity.class, bundle);
	}
	
	
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_history;
	}
	
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
	@Override
	public void addEvent() {
	}
	
	@Override
	public void callback(int callbackType, int errcode, Object data) {
		
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_button:
			// Toggles the panel; an INVISIBLE state matches neither branch and is left as it is.
			if (history_filter_rl.getVisibility() == View.VISIBLE) {
				initEndAni();
			} else if (history_filter_rl.getVisibility() == View.GONE) {
				initStartAni();
			}
			break;
		
		case R.id.history_reset:
			// Reset clears both fields without sending a request.
			history_startdateEt.getText().clear();
			history_enddateEt.getText().clear();
			break;
		
		case R.id.history_query:
			isRefresh = true;
			toast = true;
			// A new query starts from page 1, so the success callback replaces the old rows; the
			// panel closes right away, before the response arrives.
			currentPage = 1;
			loadData("http://203.0.113.1:9101/app/api");			// 获取数据
			initEndAni();
			break;
		
		default:
			break;
		}
	}

}
