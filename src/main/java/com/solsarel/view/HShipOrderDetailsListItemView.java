/*
 * Inflates one fixed row layout into itself and fills its eight TextViews from eight strings.
 * Creation goes through build, which calls onFinishInflate by hand. That call inflates the layout
 * once, then onViewChanged looks up each TextView by id into the fields, and only after that can
 * setItemView write the texts.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

/**
 * Ship-order detail line: product code, name, model, quantity, unit price, freight price,
 * total and unit.
 */
public class HShipOrderDetailsListItemView extends LinearLayout {

    /**
     * Set on the first onFinishInflate, so a later call, whether from build or from an XML
     * inflater, does not add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;

    protected Context context;

    public HShipOrderDetailsListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructing with new never triggers onFinishInflate, so this calls it directly. An instance
     * made with the constructor alone keeps null view fields, and setItemView on it would throw a
     * NullPointerException.
     */
    public static HShipOrderDetailsListItemView build(Context context) {
        HShipOrderDetailsListItemView instance = new HShipOrderDetailsListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    protected TextView hshiporderdetails_item_cpdm;
    protected TextView hshiporderdetails_item_cpmc;
    protected TextView hshiporderdetails_item_cpxh;
    protected TextView hshiporderdetails_item_qty;
    protected TextView hshiporderdetails_item_zsdjs;
    protected TextView hshiporderdetails_item_fcynam;
    protected TextView hshiporderdetails_item_stonam;
    protected TextView hshiporderdetails_item_stu;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaching to this makes the layout's views children of this LinearLayout rather than
            // of a separate root.
            inflate(getContext(), R.layout.hshiporderdetails_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The lookup runs on the given view, which build passes as this; an id missing from the layout
     * leaves its field null.
     */
    public void onViewChanged(View hasViews) {
        hshiporderdetails_item_cpdm = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_cpdm);
        hshiporderdetails_item_cpmc = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_cpmc);
        hshiporderdetails_item_cpxh = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_cpxh);
        hshiporderdetails_item_qty = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_qty);
        hshiporderdetails_item_zsdjs = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_zsdjs);
        hshiporderdetails_item_fcynam = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_fcynam);
        hshiporderdetails_item_stonam = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_stonam);
        hshiporderdetails_item_stu = (TextView) hasViews.findViewById(R.id.hshiporderdetails_item_stu);
    }

    /**
     * Arguments map by position to the fields of the same suffix, so callers must pass them in
     * exactly this order, e.g. qty as the fourth and stu as the last.
     */
    public void setItemView(String cpdm, String cpmc, String cpxh, String qty, String zsdjs, String fcynam, String stonam, String stu) {
        this.hshiporderdetails_item_cpdm.setText(cpdm);
        this.hshiporderdetails_item_cpmc.setText(cpmc);
        this.hshiporderdetails_item_cpxh.setText(cpxh);
        this.hshiporderdetails_item_qty.setText(qty);
        this.hshiporderdetails_item_zsdjs.setText(zsdjs);
        this.hshiporderdetails_item_fcynam.setText(fcynam);
        this.hshiporderdetails_item_stonam.setText(stonam);
        this.hshiporderdetails_item_stu.setText(stu);
    }

}
