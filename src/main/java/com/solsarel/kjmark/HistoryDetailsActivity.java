/*
 * Shows one feedback record passed in from the history list. initView reads the HistoryModel from
 * the intent extras under "historyModel" and takes its image list. onViewChanged then binds the
 * text views and the grid, and afterView sets up the images and calls loadData to fill the text.
 * Images reach the grid through the static HistoryGridViewAdapter.xxlsimagelist, which is assigned
 * before the adapter is created.
 */
package com.solsarel.kjmark;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsarel.adapter.HistoryGridViewAdapter;
import com.solsarel.model.HistoryModel;
import com.solsarel.view.MyDefineGridView;

import java.util.ArrayList;

public class HistoryDetailsActivity extends BaseActivity {
	
	private HistoryModel						historyModel;		// ListView数据实体
	protected TextView						historydetails_cydmmctv;	// 单位名称
	protected TextView						historydetails_fkztmctv;	// 状态名称
	protected TextView						historydetails_fknrtv;	// 反馈内容
	protected TextView						historydetails_nulltv;	// 无图片提示
	protected MyDefineGridView				historydetails_hktpGv;	// 图片网格
	protected TextView						historydetails_hftv;		// 客服回复
	protected TextView						historydetails_lxdhtv;	// 联系方式
	protected TextView						historydetails_khmctv;	// 客户姓名
	protected TextView						historydetails_tjsjtv;	// 提交时间
	protected HistoryGridViewAdapter			historygridViewAdapter;
	/**
	 * Starts empty, so if reading the extras throws before assignment, afterView sees size 0 and
	 * shows the no-image text.
	 */
	private ArrayList<String>				imagelist = new ArrayList<String>();

	@Override
	public void callback(int callbackType, int errcode, Object data) {
		
	}
	
	protected void initView() {
		
		// Any failure while reading the extras is printed, and setup still continues with
		// onViewChanged.
		try {
			Bundle bundle = getIntent().getExtras();
			historyModel = (HistoryModel) bundle.getSerializable("historyModel");// 获取传入的反馈记录对象
			imagelist = historyModel.getImageList();
		} catch (Exception e) {
			e.printStackTrace();
		}


		onViewChanged();
	}
	
	/**
	 * 构建显示视图
	 */
	public void onViewChanged() {
		historydetails_cydmmctv = (TextView) findViewById(R.id.historydetails_cydmmctv);		// 厂名称
		historydetails_fkztmctv = (TextView) findViewById(R.id.historydetails_fkztmctv);		// 状态
		historydetails_fknrtv = (TextView) findViewById(R.id.historydetails_fknrtv);		// 内容
		historydetails_nulltv = (TextView) findViewById(R.id.historydetails_nulltv);		// 无图片提示
		historydetails_hktpGv = (MyDefineGridView) findViewById(R.id.historydetails_hktpGv);// 图片
		historydetails_hftv = (TextView) findViewById(R.id.historydetails_hftv);			// 反馈
		historydetails_lxdhtv = (TextView) findViewById(R.id.historydetails_lxdhtv);		// 联系电话
		historydetails_khmctv = (TextView) findViewById(R.id.historydetails_khmctv);		// 客户名称
		historydetails_tjsjtv = (TextView) findViewById(R.id.historydetails_tjsjtv);		// 提交时间
		
		afterView();
	}
	
	/**
	 * 页面后续初始化操作
	 */
	private void afterView() {
		try{
			// With no images, the grid is hidden and a placeholder is shown; the adapter is still
			// attached below.
			if (imagelist.size() == 0){
				historydetails_nulltv.setVisibility(View.VISIBLE);
				historydetails_hktpGv.setVisibility(View.GONE);
				historydetails_nulltv.setText("暂无图片");
			}else{
				// Images are handed over through a static field shared by every adapter instance,
				// and it is set before the adapter is built.
				HistoryGridViewAdapter.xxlsimagelist = imagelist;
			}
			historygridViewAdapter = new HistoryGridViewAdapter(this);
			historydetails_hktpGv.setAdapter(historygridViewAdapter);			// 加载适配器
			// 点击变色解决方案
			historydetails_hktpGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// Text fields are filled after the grid is set up; an exception in either step is
			// caught below.
			loadData();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		
		// Each field treats null, an empty string and the literal "null" alike as missing. Missing
		// identity fields fall back to common_null, while missing content and reply fall back to
		// common_wu.
		if (historyModel.getKhmc() == null || historyModel.getKhmc().equals("") || historyModel.getKhmc().equals("null")) {
			historydetails_khmctv.setText(getResources().getString(R.string.common_null));
		} else {
			historydetails_khmctv.setText(historyModel.getKhmc());
		}
	
		if (historyModel.getCydmmc() == null || historyModel.getCydmmc().equals("") || historyModel.getCydmmc().equals("null")) {
			historydetails_cydmmctv.setText(getResources().getString(R.string.common_null));
		} else {
			historydetails_cydmmctv.setText(historyModel.getCydmmc());
		}
		
		if (historyModel.getSubmit_date() == null || historyModel.getSubmit_date().equals("") || historyModel.getSubmit_date().equals("null")) {
			historydetails_tjsjtv.setText(getResources().getString(R.string.common_null));
		} else {
			historydetails_tjsjtv.setText(historyModel.getSubmit_date());
		}
		
		if (historyModel.getFkztmc() == null || historyModel.getFkztmc().equals("") || historyModel.getFkztmc().equals("null")) {
			historydetails_fkztmctv.setText(getResources().getString(R.string.common_null));
		} else {
			historydetails_fkztmctv.setText(historyModel.getFkztmc());
		}
		
		if (historyModel.getLxfs() == null || historyModel.getLxfs().equals("") || historyModel.getLxfs().equals("null")) {
			historydetails_lxdhtv.setText(getResources().getString(R.string.common_null));
		} else {
			historydetails_lxdhtv.setText(historyModel.getLxfs());
		}
		
		if (historyModel.getFknr() == null || historyModel.getFknr().equals("") || historyModel.getFknr().equals("null")) {
			historydetails_fknrtv.setText(getResources().getString(R.string.common_wu));
		} else {
			historydetails_fknrtv.setText(historyModel.getFknr());
		}
		
		if (historyModel.getReply() == null || historyModel.getReply().equals("") || historyModel.getReply().equals("null")) {
			historydetails_hftv.setText(getResources().getString(R.string.common_wu));
		} else {
			historydetails_hftv.setText(historyModel.getReply());
		}
		
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_historydetails;
	}
	
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
	@Override
	public void addEvent() {
	}

	@Override
	public void onClick(View v) {
	}
}
