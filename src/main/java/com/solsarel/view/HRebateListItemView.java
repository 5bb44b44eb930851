/*
 * Builds one rebate row by inflating hrebate_list_item into this LinearLayout, either through
 * build or when the framework calls onFinishInflate. It binds twelve TextViews by id, and
 * setItemView copies twelve strings into them and keeps the model. The row has no click handling.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;
import com.solsarel.model.RebateModel;

/**
 * Rebate list row: company, rebate number, status, customer, amounts, reason, date, remark and salesman.
 */
public class HRebateListItemView extends LinearLayout {

    /**
     * Stops the layout being inflated twice if onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Kept from the constructor; nothing in this class reads it.
     */
    protected Context context;

    public HRebateListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Calls onFinishInflate by hand because a view built in code does not get that callback.
     * Without it the TextView fields stay null and setItemView cannot write to them.
     */
    public static HRebateListItemView build(Context context) {
        HRebateListItemView instance = new HRebateListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Stored by setItemView; nothing in this class reads it.
     */
    protected RebateModel rebateModel;
    protected TextView hrebate_item_tjgsmc;
    protected TextView hrebate_item_fldh;
    protected TextView hrebate_item_flztmc;
    protected TextView hrebate_item_flkhmc;
    protected TextView hrebate_item_sqje;
    protected TextView hrebate_item_shje;
    protected TextView hrebate_item_pcje;
    protected TextView hrebate_item_yfje;
    protected TextView hrebate_item_flly;
    protected TextView hrebate_item_sqrq;
    protected TextView hrebate_item_flbz;
    protected TextView hrebate_item_ywyxm;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the row's children can be looked up by id on
            // this view.
            inflate(getContext(), R.layout.hrebate_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Every id looked up here must exist in hrebate_list_item, or setItemView will find a null
     * field.
     */
    public void onViewChanged(View hasViews) {
        hrebate_item_tjgsmc = (TextView) hasViews.findViewById(R.id.hrebate_item_tjgsmc);
        hrebate_item_fldh = (TextView) hasViews.findViewById(R.id.hrebate_item_fldh);
        hrebate_item_flztmc = (TextView) hasViews.findViewById(R.id.hrebate_item_flztmc);
        hrebate_item_flkhmc = (TextView) hasViews.findViewById(R.id.hrebate_item_flkhmc);
        hrebate_item_sqje = (TextView) hasViews.findViewById(R.id.hrebate_item_sqje);
        hrebate_item_shje = (TextView) hasViews.findViewById(R.id.hrebate_item_shje);
        hrebate_item_pcje = (TextView) hasViews.findViewById(R.id.hrebate_item_pcje);
        hrebate_item_yfje = (TextView) hasViews.findViewById(R.id.hrebate_item_yfje);
        hrebate_item_flly = (TextView) hasViews.findViewById(R.id.hrebate_item_flly);
        hrebate_item_sqrq = (TextView) hasViews.findViewById(R.id.hrebate_item_sqrq);
        hrebate_item_flbz = (TextView) hasViews.findViewById(R.id.hrebate_item_flbz);
        hrebate_item_ywyxm = (TextView) hasViews.findViewById(R.id.hrebate_item_ywyxm);
    }

    /**
     * Each string goes into the TextView of the same suffix, in parameter order. The model is
     * stored but does not fill any text.
     */
    public void setItemView(RebateModel rebateModel, String tjgsmc, String fldh, String flztmc, String flkhmc, String sqje, String shje, String pcje, String yfje, String flly, String sqrq, String flbz, String ywyxm) {
        this.rebateModel = rebateModel;
        this.hrebate_item_tjgsmc.setText(tjgsmc);
        this.hrebate_item_fldh.setText(fldh);
        this.hrebate_item_flztmc.setText(flztmc);
        this.hrebate_item_flkhmc.setText(flkhmc);
        this.hrebate_item_sqje.setText(sqje);
        this.hrebate_item_shje.setText(shje);
        this.hrebate_item_pcje.setText(pcje);
        this.hrebate_item_yfje.setText(yfje);
        this.hrebate_item_flly.setText(flly);
        this.hrebate_item_sqrq.setText(sqrq);
        this.hrebate_item_flbz.setText(flbz);
        this.hrebate_item_ywyxm.setText(ywyxm);
    }

}
