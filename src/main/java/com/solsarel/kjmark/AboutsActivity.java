/*
 * Displays a fixed screen: once the base class has set the layout, it looks up the title view and
 * sets its text, leaving every other hook empty.
 */
package com.solsarel.kjmark;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutsActivity extends BaseActivity {
	TextView home_news_title;
	private String platform;

	@Override
	public boolean loadScope(Bundle bundle) {
		return true;
	}

	@Override
	protected void initView() {
		onViewChanged();
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_about;
	}
	public void onViewChanged() {
		home_news_title = (TextView) findViewById(R.id.home_news_title);

		home_news_title.setText("关于");
		afterViews();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void callback(int type, int status, Object result) {

	}

	@Override
	public void addEvent() {

	}

	public void afterViews() {

	}
}
