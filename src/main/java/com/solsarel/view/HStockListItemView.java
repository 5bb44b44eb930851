/*
 * Shows one row of text fields tied to a StockModel. build runs onFinishInflate itself, which
 * inflates hstock_list_item into this LinearLayout once, and onViewChanged then looks up and
 * caches the child views. setItemView writes the strings into those cached views. setItemView must
 * only be called after that inflation, because every view field is null until onViewChanged runs.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;
import com.solsarel.model.StockModel;

public class HStockListItemView extends LinearLayout{

    /**
     * Guards inflation so that a second onFinishInflate call, one from build and one from the
     * framework, does not add the layout's children twice.
     */
    private boolean alreadyInflated_ = false;

    protected Context context;

    public HStockListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The one-argument constructor does not inflate from XML, so onFinishInflate is called here by
     * hand to fill the row before it is returned.
     */
    public static HStockListItemView build(Context context) {
        HStockListItemView instance = new HStockListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    protected StockModel stockmodel;
    protected TextView hstock_listitem_unit;
    protected MyDefineTextView hstock_listitem_code;
    protected MyDefineTextView hstock_listitem_locname;
    protected TextView hstock_listitem_ccj;
    protected TextView hstock_listitem_number;
    protected MyDefineTextView hstock_listitem_model;
    protected MyDefineTextView hstock_listitem_name;

    public void onViewChanged(View hasViews) {
        hstock_listitem_unit = (TextView) hasViews.findViewById(R.id.hstock_listitem_unit);
        hstock_listitem_code = (MyDefineTextView) hasViews.findViewById(R.id.hstock_listitem_code);
        hstock_listitem_locname = (MyDefineTextView) hasViews.findViewById(R.id.hstock_listitem_locname);
        hstock_listitem_ccj = (TextView) hasViews.findViewById(R.id.hstock_listitem_ccj);
        hstock_listitem_number = (TextView) hasViews.findViewById(R.id.hstock_listitem_number);
        hstock_listitem_model = (MyDefineTextView) hasViews.findViewById(R.id.hstock_listitem_model);
        hstock_listitem_name = (MyDefineTextView) hasViews.findViewById(R.id.hstock_listitem_name);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hstock_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Five of the fields are typed MyDefineTextView, so their String calls resolve to its marquee
     * setText overload. The ccj, number and unit fields are plain TextViews.
     */
    public void setItemView(StockModel stockmodel, String name, String model, String code, String locname, String number, String unit, String ccj){
        this.stockmodel = stockmodel;
        this.hstock_listitem_name.setText(name);
        this.hstock_listitem_model.setText(model);
        this.hstock_listitem_code.setText(code);
        this.hstock_listitem_locname.setText(locname);
        this.hstock_listitem_number.setText(number);
        this.hstock_listitem_unit.setText(unit);
        this.hstock_listitem_ccj.setText(ccj);
    }

}
