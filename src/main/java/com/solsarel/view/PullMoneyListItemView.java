/*
 * Row that shows ten text values for one record. build inflates pullmoney_listview_item into this
 * LinearLayout once, onViewChanged caches the ten child views by id, and setItemView copies ten
 * strings into them. Only the khmc field is a MyDefineTextView, so only that text scrolls when it
 * is too wide; the rest are plain TextViews. setItemView must follow inflation, since the fields
 * are null before onViewChanged runs.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

public class PullMoneyListItemView extends LinearLayout {

    /**
     * Makes onFinishInflate idempotent: build calls it directly, and a later framework call must
     * not inflate a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    protected Context context;

    public PullMoneyListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Factory for code use; the constructor alone leaves the row empty until onFinishInflate runs.
     */
    public static PullMoneyListItemView build(Context context) {
        PullMoneyListItemView instance = new PullMoneyListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    protected TextView pullmoney_listitem_xsdb;
    protected TextView pullmoney_listitem_bmmc;
    protected TextView pullmoney_listitem_jzrq;
    protected TextView pullmoney_listitem_je;
    protected TextView pullmoney_listitem_khdm;
    protected TextView pullmoney_listitem_dkdd;
    protected TextView pullmoney_listitem_hzdd;
    protected MyDefineTextView pullmoney_listitem_khmc;
    protected TextView pullmoney_listitem_zt;
    protected TextView pullmoney_listitem_dkdh;

    /**
     * Each id must exist in the inflated layout with a matching type. Otherwise the cast fails, or
     * the field stays null.
     */
    public void onViewChanged(View hasViews) {
        pullmoney_listitem_xsdb = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_xsdb);
        pullmoney_listitem_bmmc = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_bmmc);
        pullmoney_listitem_jzrq = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_jzrq);
        pullmoney_listitem_je = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_je);
        pullmoney_listitem_khdm = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_khdm);
        pullmoney_listitem_dkdd = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_dkdd);
        pullmoney_listitem_hzdd = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_hzdd);
        pullmoney_listitem_khmc = (MyDefineTextView) hasViews.findViewById(R.id.pullmoney_listitem_khmc);
        pullmoney_listitem_zt = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_zt);
        pullmoney_listitem_dkdh = (TextView) hasViews.findViewById(R.id.pullmoney_listitem_dkdh);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.pullmoney_listview_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The parameters share the field names, so "this." is what selects each view. The argument
     * order (khdm, khmc, dkdh, ...) differs from the field order, so callers must follow the
     * signature.
     */
    public void setItemView(String pullmoney_listitem_khdm, String pullmoney_listitem_khmc, String pullmoney_listitem_dkdh, String pullmoney_listitem_dkdd, String pullmoney_listitem_hzdd, String pullmoney_listitem_jzrq, String pullmoney_listitem_je, String pullmoney_listitem_zt, String pullmoney_listitem_xsdb, String pullmoney_listitem_bmmc) {
        this.pullmoney_listitem_khdm.setText(pullmoney_listitem_khdm);
        this.pullmoney_listitem_khmc.setText(pullmoney_listitem_khmc);
        this.pullmoney_listitem_dkdh.setText(pullmoney_listitem_dkdh);
        this.pullmoney_listitem_dkdd.setText(pullmoney_listitem_dkdd);
        this.pullmoney_listitem_hzdd.setText(pullmoney_listitem_hzdd);
        this.pullmoney_listitem_jzrq.setText(pullmoney_listitem_jzrq);
        this.pullmoney_listitem_je.setText(pullmoney_listitem_je);
        this.pullmoney_listitem_zt.setText(pullmoney_listitem_zt);
        this.pullmoney_listitem_xsdb.setText(pullmoney_listitem_xsdb);
        this.pullmoney_listitem_bmmc.setText(pullmoney_listitem_bmmc);
    }

}
