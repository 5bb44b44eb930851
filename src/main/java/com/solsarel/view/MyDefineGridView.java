/*
 * GridView that measures itself tall enough to hold every row rather than a scrolling window.
 */
package com.solsarel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyDefineGridView extends GridView {

	public MyDefineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyDefineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDefineGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its two mode bits.
		// With AT_MOST, the grid takes its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
