/*
 * Shows one order as nine TextViews and, under them, a LinearLayout that receives one
 * HShipOrderDetailsListItemView per detail model. As with the detail line view, build calls
 * onFinishInflate by hand to inflate the layout once and bind the fields through onViewChanged.
 * setItemView then clears and refills the detail container, building each child with the stored
 * context, and finally writes the order texts.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;
import com.solsarel.model.ShipOrderDetailsModel;

import java.util.List;

/**
 * Ship-order row: the order fields, followed by one HShipOrderDetailsListItemView per detail line.
 */
public class HShipOrderListItemView extends LinearLayout {

    /**
     * Guards against inflating the row layout twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    protected Context context;

    public HShipOrderListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This is the only path that inflates a view made in code; the constructor alone leaves every
     * field null.
     */
    public static HShipOrderListItemView build(Context context) {
        HShipOrderListItemView instance = new HShipOrderListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    protected LinearLayout hshiporder_item_details;
    protected TextView hshiporder_item_zdh;
    protected TextView hshiporder_item_shkhmc;
    protected TextView hshiporder_item_zdrq;
    protected TextView hshiporder_item_xxdz;
    protected TextView hshiporder_item_zjs;
    protected TextView hshiporder_item_khmc;
    protected TextView hshiporder_item_ydlx;
    protected TextView hshiporder_item_yf;
    protected TextView hshiporder_item_pslxmc;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hshiporder_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(View hasViews) {
        hshiporder_item_zdh = (TextView) hasViews.findViewById(R.id.hshiporder_item_zdh);
        hshiporder_item_shkhmc = (TextView) hasViews.findViewById(R.id.hshiporder_item_shkhmc);
        hshiporder_item_zdrq = (TextView) hasViews.findViewById(R.id.hshiporder_item_zdrq);
        hshiporder_item_xxdz = (TextView) hasViews.findViewById(R.id.hshiporder_item_xxdz);
        hshiporder_item_zjs = (TextView) hasViews.findViewById(R.id.hshiporder_item_zjs);
        hshiporder_item_khmc = (TextView) hasViews.findViewById(R.id.hshiporder_item_khmc);
        hshiporder_item_ydlx = (TextView) hasViews.findViewById(R.id.hshiporder_item_ydlx);
        hshiporder_item_yf = (TextView) hasViews.findViewById(R.id.hshiporder_item_yf);
        hshiporder_item_pslxmc = (TextView) hasViews.findViewById(R.id.hshiporder_item_pslxmc);
        hshiporder_item_details = (LinearLayout) hasViews.findViewById(R.id.hshiporder_item_details);
    }

    /**
     * Parameter order is not the order the texts are set in: shkhmc comes before zdh here, so
     * callers must pass the values by this signature.
     */
    public void setItemView(List<ShipOrderDetailsModel> detail, String shkhmc, String zdh, String zdrq, String xxdz, String zjs, String khmc, String ydlx, String yf, String pslxmc) {
        // Clearing first makes a second call on the same view replace its detail lines instead of
        // appending to them. With a list of three models, the container ends with exactly three
        // children, in list order.
        hshiporder_item_details.removeAllViews();
        // A null list leaves the container empty, the same as an empty list.
        if (detail != null) {
            for (ShipOrderDetailsModel d : detail) {
                HShipOrderDetailsListItemView line = HShipOrderDetailsListItemView.build(context);
                // Each model getter feeds the matching parameter of the line view, e.g. getQTY
                // into qty.
                line.setItemView(d.getCPDM(), d.getCPMC(), d.getCPXH(), d.getQTY(), d.getZSDJS(), d.getFCYNAM(), d.getSTONAM(), d.getSTU());
                hshiporder_item_details.addView(line);
            }
        }
        this.hshiporder_item_zdh.setText(zdh);
        this.hshiporder_item_shkhmc.setText(shkhmc);
        this.hshiporder_item_zdrq.setText(zdrq);
        this.hshiporder_item_xxdz.setText(xxdz);
        this.hshiporder_item_zjs.setText(zjs);
        this.hshiporder_item_khmc.setText(khmc);
        this.hshiporder_item_ydlx.setText(ydlx);
        this.hshiporder_item_yf.setText(yf);
        this.hshiporder_item_pslxmc.setText(pslxmc);
    }

}
