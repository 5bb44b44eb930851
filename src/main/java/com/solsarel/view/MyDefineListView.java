/*
 * ListView that measures itself tall enough to hold every item rather than a scrolling window.
 */
package com.solsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyDefineListView extends ListView {

	public MyDefineListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDefineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDefineListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its two mode bits.
		// With AT_MOST, the list takes its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
