/*
 * Builds one order row by inflating horder_list_item into this LinearLayout, either through build
 * or when the framework calls onFinishInflate. setItemView writes eighteen strings into eighteen
 * TextViews and keeps the model and the order number for the click handler. The views must be
 * bound before setItemView is called, because it writes to the fields directly.
 */
package com.solsarel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.HOrderDetailsActivity;
import com.solsarel.kjmark.R;
import com.solsarel.model.OrderModel;

/**
 * Order list row; tapping the underlined order number opens HOrderDetailsActivity with the
 * "orderId" extra = sohnum.
 */
public class HOrderListItemView extends LinearLayout {

    /**
     * Stops the layout being inflated twice if onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Kept from the constructor; the click handler uses getContext() instead.
     */
    protected Context context;

    public HOrderListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Calls onFinishInflate by hand because a view built in code does not get that callback.
     * Without this call every TextView field stays null.
     */
    public static HOrderListItemView build(Context context) {
        HOrderListItemView instance = new HOrderListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Stored by setItemView; nothing in this class reads it.
     */
    protected OrderModel orderModel;
    protected TextView horder_item_bpcord;
    protected TextView horder_item_bpcnam;
    protected TextView horder_item_orddat;
    protected TextView horder_item_sohnum;
    protected TextView horder_item_fcynam;
    protected TextView horder_item_ordamt;
    protected TextView horder_item_dlvamt;
    protected TextView horder_item_salfcy;
    protected TextView horder_item_salnam;
    protected TextView horder_item_mdl;
    protected TextView horder_item_bptnam;
    protected TextView horder_item_ordsta;
    protected TextView horder_item_stofcy;
    protected TextView horder_item_dlvsta;
    protected TextView horder_item_invsta;
    protected TextView horder_item_allsta;
    protected TextView horder_item_zxsohnum;
    protected TextView horder_item_ywy;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the row's children become its children and
            // can be found by id here.
            inflate(getContext(), R.layout.horder_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The layout must contain every id looked up here; horder_item_sohnum is used right away
     * below.
     */
    public void onViewChanged(View hasViews) {
        horder_item_bpcord = (TextView) hasViews.findViewById(R.id.horder_item_bpcord);
        horder_item_bpcnam = (TextView) hasViews.findViewById(R.id.horder_item_bpcnam);
        horder_item_orddat = (TextView) hasViews.findViewById(R.id.horder_item_orddat);
        horder_item_sohnum = (TextView) hasViews.findViewById(R.id.horder_item_sohnum);
        horder_item_fcynam = (TextView) hasViews.findViewById(R.id.horder_item_fcynam);
        horder_item_ordamt = (TextView) hasViews.findViewById(R.id.horder_item_ordamt);
        horder_item_dlvamt = (TextView) hasViews.findViewById(R.id.horder_item_dlvamt);
        horder_item_salfcy = (TextView) hasViews.findViewById(R.id.horder_item_salfcy);
        horder_item_salnam = (TextView) hasViews.findViewById(R.id.horder_item_salnam);
        horder_item_mdl = (TextView) hasViews.findViewById(R.id.horder_item_mdl);
        horder_item_bptnam = (TextView) hasViews.findViewById(R.id.horder_item_bptnam);
        horder_item_ordsta = (TextView) hasViews.findViewById(R.id.horder_item_ordsta);
        horder_item_stofcy = (TextView) hasViews.findViewById(R.id.horder_item_stofcy);
        horder_item_dlvsta = (TextView) hasViews.findViewById(R.id.horder_item_dlvsta);
        horder_item_invsta = (TextView) hasViews.findViewById(R.id.horder_item_invsta);
        horder_item_allsta = (TextView) hasViews.findViewById(R.id.horder_item_allsta);
        horder_item_zxsohnum = (TextView) hasViews.findViewById(R.id.horder_item_zxsohnum);
        horder_item_ywy = (TextView) hasViews.findViewById(R.id.horder_item_ywy);

        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on.
        horder_item_sohnum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        horder_item_sohnum.getPaint().setAntiAlias(true);
        // The handler reads the sohnum field when clicked, so a reused row opens whichever order
        // was set on it last.
        horder_item_sohnum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                horder_item_sohnum();
            }
        });
    }

    /**
     * Order number of the row currently shown.
     */
    protected String sohnum;

    /**
     * Opens the details of the order shown in this row.
     */
    public void horder_item_sohnum() {
        Intent intent = new Intent(getContext(), HOrderDetailsActivity.class);
        // sohnum is null until setItemView has run, so a click before that sends a null extra.
        intent.putExtra("orderId", sohnum);
        getContext().startActivity(intent);
    }

    /**
     * Arguments map one to one onto the TextViews in declaration order. Only sohnum is also stored
     * for clicks, and the model is stored but not used to fill the texts.
     */
    public void setItemView(OrderModel orderModel, String bpcord, String bpcnam, String orddat, String sohnum, String fcynam, String ordamt, String dlvamt, String salfcy, String salnam, String mdl, String bptnam, String ordsta, String stofcy, String dlvsta, String invsta, String allsta, String zxsohnum, String ywy) {
        this.orderModel = orderModel;
        this.sohnum = sohnum;
        this.horder_item_bpcord.setText(bpcord);
        this.horder_item_bpcnam.setText(bpcnam);
        this.horder_item_orddat.setText(orddat);
        this.horder_item_sohnum.setText(sohnum);
        this.horder_item_fcynam.setText(fcynam);
        this.horder_item_ordamt.setText(ordamt);
        this.horder_item_dlvamt.setText(dlvamt);
        this.horder_item_salfcy.setText(salfcy);
        this.horder_item_salnam.setText(salnam);
        this.horder_item_mdl.setText(mdl);
        this.horder_item_bptnam.setText(bptnam);
        this.horder_item_ordsta.setText(ordsta);
        this.horder_item_stofcy.setText(stofcy);
        this.horder_item_dlvsta.setText(dlvsta);
        this.horder_item_invsta.setText(invsta);
        this.horder_item_allsta.setText(allsta);
        this.horder_item_zxsohnum.setText(zxsohnum);
        this.horder_item_ywy.setText(ywy);
    }

}
