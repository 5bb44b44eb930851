/*
 * Receives callbacks from the Aliyun push SDK, whose base service calls these overridden methods
 * when notifications or messages arrive and when notifications are opened, removed or clicked.
 * Each callback writes an Info log under one tag. It then passes a text description of the event
 * to LibApplication.setConsoleText. No callback acts on the event beyond these two outputs, and
 * the class keeps no state besides its log tag.
 */
package com.solsarel.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.solsarel.application.LibApplication;

import java.util.Map;

/**
 * 云推送接收service
 */

public class MyMessageIntentService extends AliyunMessageIntentService {

	/**
	 * Log tag shared by every callback below.
	 */
	private static final String TAG = "MyMessageIntentService" ;
	
	/**
	 * 推送通知的回调方法
	 */
	@Override
	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
		// Logs to logcat first, then passes the same text to LibApplication.setConsoleText.
		Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
		LibApplication.setConsoleText("收到一条推送通知 ： " + title + ", summary:" + summary);
	}

	/**
	 * 收到推送消息的回调
	 */
	@Override
	protected void onMessage(Context context, CPushMessage cPushMessage) {
		// Both title and content come from the CPushMessage object rather than from separate
		// parameters.
		Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
		// Unlike the log line, the console text drops the leading label and holds only title and
		// content.
		LibApplication.setConsoleText(cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
	}

	/**
	 * 通知打开回调
	 */
	@Override
	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		// Here extraMap arrives as a single string rather than a map, so it is concatenated as it
		// is.
		Log.i(TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
		LibApplication.setConsoleText("onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
	}

	/**
	 * 通知删除回调
	 */
	@Override
	protected void onNotificationRemoved(Context context, String messageId) {
		// Only the message id is available for a removed notification, so it is the sole detail
		// reported.
		Log.i(TAG, "onNotificationRemoved ： " + messageId);
		LibApplication.setConsoleText("onNotificationRemoved ： " + messageId);
	}

	/**
	 * 无动作通知点击回调
	 *
	 * @param title     标题
	 * @param summary   内容
	 * @param extraMap  额外参数
	 */
	@Override
	protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
		Log.i(TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
		LibApplication.setConsoleText("onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
	}


	 /**
	 * 应用处于前台时通知到达回调
	 *
	 * @param title     标题
	 * @param summary   内容
	 * @param extraMap  额外参数
	 * @param openType  通知打开类型
	 * @param openActivity 自定义打开Activity
	 * @param openUrl    自定义打开URL
	 */
	@Override
	protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
			int openType, String openActivity, String openUrl) {
		// The log line includes the extras map, open type, activity and URL. The console text
		// below keeps only title and summary.
		Log.i(TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : "
				+ openActivity + " : " + openUrl);

		LibApplication.setConsoleText("onNotificationReceivedInApp ：  : " + title + " : " + summary);
	}
}
