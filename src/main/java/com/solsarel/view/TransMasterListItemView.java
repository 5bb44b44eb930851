/*
 * Row with seventeen text views, five of them scrolling MyDefineTextViews. build inflates
 * transmaster_listview_item once, and onViewChanged caches the views, makes the zddh text
 * clickable and underlines it through afterViews. setItemView fills the views and keeps the zdh
 * argument, so a tap on zddh opens HShipOrderDetailsActivity for the order last bound to this row.
 * setItemView and any tap rely on inflation having run first.
 */
package com.solsarel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.HShipOrderDetailsActivity;
import com.solsarel.kjmark.R;
import com.solsarel.model.MasterModel;

public class TransMasterListItemView extends LinearLayout {

    /**
     * Limits the inflate, listener and underline setup to one run per instance, even when
     * onFinishInflate is called twice.
     */
    private boolean alreadyInflated_ = false;

    private Context context;

    public TransMasterListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Factory: the one-argument constructor skips XML inflation, so onFinishInflate is called here
     * to build the children.
     */
    public static TransMasterListItemView build(Context context) {
        TransMasterListItemView instance = new TransMasterListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The field prefixes differ (receipt_ and master_), but every id is looked up in the same
     * inflated layout.
     */
    protected TextView receipt_listitem_ydlx;
    protected MyDefineTextView master_listitem_khmc;
    protected MyDefineTextView receipt_listitem_kddh;
    protected TextView master_listitem_tjs;
    protected MyDefineTextView master_listitem_addr;
    protected TextView receipt_listitem_zjs;
    protected TextView receipt_listitem_zddh;
    protected TextView receipt_listitem_zdrq;
    protected TextView receipt_listitem_money;
    protected MyDefineTextView receipt_listitem_cyr;
    protected TextView receipt_listitem_psfs;
    protected TextView receipt_listitem_hdzt;
    protected TextView receipt_listitem_jjdzt;
    protected TextView receipt_listitem_ddyzt;
    protected TextView master_listitem_khdm;
    protected MyDefineTextView receipt_listitem_zlxdh;
    protected TextView receipt_listitem_zlxr;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.transmaster_listview_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(View hasViews) {
        receipt_listitem_ydlx = (TextView) hasViews.findViewById(R.id.receipt_listitem_ydlx);
        master_listitem_khmc = (MyDefineTextView) hasViews.findViewById(R.id.master_listitem_khmc);
        receipt_listitem_kddh = (MyDefineTextView) hasViews.findViewById(R.id.receipt_listitem_kddh);
        master_listitem_tjs = (TextView) hasViews.findViewById(R.id.master_listitem_tjs);
        master_listitem_addr = (MyDefineTextView) hasViews.findViewById(R.id.master_listitem_addr);
        receipt_listitem_zjs = (TextView) hasViews.findViewById(R.id.receipt_listitem_zjs);
        receipt_listitem_zddh = (TextView) hasViews.findViewById(R.id.receipt_listitem_zddh);
        receipt_listitem_zdrq = (TextView) hasViews.findViewById(R.id.receipt_listitem_zdrq);
        receipt_listitem_money = (TextView) hasViews.findViewById(R.id.receipt_listitem_money);
        receipt_listitem_cyr = (MyDefineTextView) hasViews.findViewById(R.id.receipt_listitem_cyr);
        receipt_listitem_psfs = (TextView) hasViews.findViewById(R.id.receipt_listitem_psfs);
        receipt_listitem_hdzt = (TextView) hasViews.findViewById(R.id.receipt_listitem_hdzt);
        receipt_listitem_jjdzt = (TextView) hasViews.findViewById(R.id.receipt_listitem_jjdzt);
        receipt_listitem_ddyzt = (TextView) hasViews.findViewById(R.id.receipt_listitem_ddyzt);
        master_listitem_khdm = (TextView) hasViews.findViewById(R.id.master_listitem_khdm);
        receipt_listitem_zlxdh = (MyDefineTextView) hasViews.findViewById(R.id.receipt_listitem_zlxdh);
        receipt_listitem_zlxr = (TextView) hasViews.findViewById(R.id.receipt_listitem_zlxr);

        // The listener reads the zdh field at click time, not at setup. Rebinding a reused row
        // therefore changes which order opens, without attaching a new listener.
        if (receipt_listitem_zddh != null) {
            receipt_listitem_zddh.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    transMaster_item_zdh();
                }
            });
        }
        // Runs after the lookups because it styles receipt_listitem_zddh, which must already be
        // assigned.
        afterViews();
    }

    /**
     * Order number read by the click handler; it is null until setItemView first runs.
     */
    protected String zdh;

    /**
     * Opens the order details screen from the view's context. The activity receives the order
     * number under the "zdh" extra.
     */
    public void transMaster_item_zdh() {
        Intent intent = new Intent(getContext(), HShipOrderDetailsActivity.class);
        intent.putExtra("zdh", zdh);
        getContext().startActivity(intent);
    }

    /**
     * setFlags replaces every paint flag with underline alone and drops anti-aliasing, so
     * setAntiAlias must come after it. Swapping the two lines would leave the text underlined but
     * not anti-aliased.
     */
    public void afterViews() {
        receipt_listitem_zddh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        receipt_listitem_zddh.getPaint().setAntiAlias(true);
    }

    /**
     * Some arguments go to differently named views: shrmc to khmc, hzddh to addr, qcddztn to ddyzt
     * and shrddh to khdm. zlxdh and zlxr are read from mastermodel rather than from arguments, so
     * mastermodel must not be null. zdh is saved first so the next tap opens this row's order.
     */
    public void setItemView(MasterModel mastermodel, String zdh, String zdrq, String shrmc, String ydlx, String tjs, String hzddh, String zjs, String kddh, String amt, String psfs, String hdzt, String jjdzt, String qcddztn, String cyr, String shrddh) {
        this.zdh = zdh;
        this.receipt_listitem_zddh.setText(zdh);
        this.receipt_listitem_zdrq.setText(zdrq);
        this.master_listitem_khmc.setText(shrmc);
        this.receipt_listitem_ydlx.setText(ydlx);
        this.receipt_listitem_zjs.setText(zjs);
        this.master_listitem_addr.setText(hzddh);
        this.master_listitem_tjs.setText(tjs);
        this.receipt_listitem_kddh.setText(kddh);
        this.receipt_listitem_money.setText(amt);
        this.receipt_listitem_cyr.setText(cyr);
        this.receipt_listitem_psfs.setText(psfs);
        this.receipt_listitem_hdzt.setText(hdzt);
        this.receipt_listitem_jjdzt.setText(jjdzt);
        this.receipt_listitem_ddyzt.setText(qcddztn);

        this.receipt_listitem_zlxdh.setText(mastermodel.getZlxdh());
        this.receipt_listitem_zlxr.setText(mastermodel.getZlxr());

        this.master_listitem_khdm.setText(shrddh);
    }

}
