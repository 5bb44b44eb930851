/*
 * Builds one row of an order details list in code, using the same pattern as the grid cell. build
 * constructs the row and calls onFinishInflate, which inflates the row layout into this
 * LinearLayout once and caches fourteen labels, two of them MyDefineTextView. setItemView then
 * stores the given model and writes one string into each label. Callers must go through build, or
 * call onFinishInflate, before setItemView, because the label fields stay null until then.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;
import com.solsarel.model.OrderDetailsModel;

public class HOrderDetailsListItemView extends LinearLayout {
	/**
	 * Guards the inflate so that repeated onFinishInflate calls cannot attach the layout twice.
	 */
	private boolean alreadyInflated_ = false;
	protected Context context;
	/**
	 * Set only by setItemView and left null until the first call.
	 */
	protected OrderDetailsModel orderDetailsModel;
	
	public HOrderDetailsListItemView(Context context) {
		super(context);
		this.context = context;
	}
	
	public static HOrderDetailsListItemView build(Context context) {
		HOrderDetailsListItemView view = new HOrderDetailsListItemView(context);
		view.onFinishInflate();
		return view;
	}

	protected TextView horderdetails_item_XSDJ;
	protected TextView horderdetails_item_QHS;
	protected TextView horderdetails_item_CPDM;
	protected TextView horderdetails_item_YFPS;
	protected TextView horderdetails_item_DDSL;
	protected MyDefineTextView horderdetails_item_CPXH;
	protected TextView horderdetails_item_SJSJ;
	protected TextView horderdetails_item_ZK2;
	protected TextView horderdetails_item_YKPS;
	protected TextView horderdetails_item_ZK1;
	protected TextView horderdetails_item_ZK3;
	protected MyDefineTextView horderdetails_item_CPMC;
	protected TextView horderdetails_item_DXJE;
	protected TextView horderdetails_item_YZYS;
	/**
	 * Called directly by build. Once the flag is set, later calls skip the inflate and only reach
	 * the superclass.
	 */
	@Override
	public void onFinishInflate() {
		if (!this.alreadyInflated_) {
			this.alreadyInflated_ = true;
			// getContext() returns the context that the constructor passed to super, which is the
			// same object as the context field.
			onViewChanged(inflate(getContext(),
					R.layout.horderdetails_list_item, this));
		}
		super.onFinishInflate();
	}
	/**
	 * Each lookup searches the inflated row by id. A missing id leaves its field null, and a later
	 * setText on that field throws.
	 */
	public void onViewChanged(View hasViews) {
		horderdetails_item_XSDJ = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_XSDJ);
		horderdetails_item_QHS = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_QHS);
		horderdetails_item_CPDM = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_CPDM);
		horderdetails_item_YFPS = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_YFPS);
		horderdetails_item_DDSL = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_DDSL);
		// The layout element with this id must be a MyDefineTextView, or the cast throws
		// ClassCastException.
		horderdetails_item_CPXH = (MyDefineTextView) hasViews
				.findViewById(R.id.horderdetails_item_CPXH);
		horderdetails_item_SJSJ = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_SJSJ);
		horderdetails_item_ZK2 = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_ZK2);
		horderdetails_item_YKPS = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_YKPS);
		horderdetails_item_ZK1 = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_ZK1);
		horderdetails_item_ZK3 = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_ZK3);
		horderdetails_item_CPMC = (MyDefineTextView) hasViews
				.findViewById(R.id.horderdetails_item_CPMC);
		horderdetails_item_DXJE = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_DXJE);
		horderdetails_item_YZYS = (TextView) hasViews
				.findViewById(R.id.horderdetails_item_YZYS);
	}
	
	/**
	 * Each parameter is named after the label it fills. The model is kept on the view for later
	 * use by callers.
	 */
	public void setItemView(OrderDetailsModel model,String cpdm,String cpxh, String cpmc, String xsdj,
			String zk1, String zk2, String zk3, String sjsj, String ddsl,
			String dxje, String qhs,String yfps,String yzys,String ykps) {
		// The model is stored before any label is written, so it is already replaced even if a
		// later setText throws.
		orderDetailsModel=model;
		// Each string goes to the label named after its parameter. Passing the arguments in the
		// wrong order swaps what the labels show without any error.
		horderdetails_item_CPDM.setText(cpdm);
		horderdetails_item_CPXH.setText(cpxh);
		horderdetails_item_CPMC.setText(cpmc);
		horderdetails_item_XSDJ.setText(xsdj);
		horderdetails_item_ZK1.setText(zk1);
		horderdetails_item_ZK2.setText(zk2);
		horderdetails_item_ZK3.setText(zk3);
		horderdetails_item_SJSJ.setText(sjsj);
		horderdetails_item_DDSL.setText(ddsl);
		horderdetails_item_DXJE.setText(dxje);
		horderdetails_item_QHS.setText(qhs);
		horderdetails_item_YFPS.setText(yfps);
		horderdetails_item_YZYS.setText(yzys);
		horderdetails_item_YKPS.setText(ykps);
	}
	

}
