/*
 * Builds a grid cell in code, an image above or beside a label, by inflating a layout into this
 * LinearLayout. build creates the view and calls onFinishInflate itself, which inflates the layout
 * once and caches the image and text children. setItemView then fills them, so it must run after
 * build, or the cached fields are still null.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

public class BTGridItemView extends LinearLayout {
	protected ImageView business_gridview_item_pic;
	protected TextView business_gridview_item_text;

	/**
	 * Set before the first inflate so that any later onFinishInflate call only forwards to super
	 * and does not add a second copy of the layout.
	 */
	private boolean alreadyInflated_ = false;
	protected Context context;

	public static BTGridItemView build(Context context) {
		BTGridItemView view = new BTGridItemView(context);
		view.onFinishInflate();
		return view;
	}

	public BTGridItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void onViewChanged(View hasViews) {
		business_gridview_item_text = (TextView) hasViews
				.findViewById(R.id.business_gridview_item_text);
		business_gridview_item_pic = (ImageView) hasViews
				.findViewById(R.id.business_gridview_item_pic);
	}

	public void onFinishInflate() {
		if (!this.alreadyInflated_) {
			this.alreadyInflated_ = true;
			// With this view as the root, the inflated children are attached to it and the
			// returned view is this, so the lookups in onViewChanged search this view's own
			// children.
			onViewChanged(inflate(this.context, R.layout.business_gridview_item,
					this));
		}
		super.onFinishInflate();
	}

	/**
	 * Both arguments are resource ids, so setText loads a string resource. A null Integer fails on
	 * unboxing.
	 */
	public void setItemView(Integer resource_pic,Integer text) {
		business_gridview_item_pic.setBackgroundResource(resource_pic);
		business_gridview_item_text.setText(text);
	}
}
