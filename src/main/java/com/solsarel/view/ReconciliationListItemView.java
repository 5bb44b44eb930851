/*
 * Row for twelve text values: ten are shown in scrolling MyDefineTextViews and two in plain
 * TextViews. build inflates reconciliation_listview_item into this LinearLayout once, and
 * onViewChanged caches the twelve children. setItemView then replaces each null argument with an
 * empty string before writing it to its view. Inflation has to happen before setItemView, because
 * every view field is null until onViewChanged runs.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

public class ReconciliationListItemView extends LinearLayout {

    /**
     * Stops a second onFinishInflate call from inflating the layout again; the superclass call
     * still runs every time.
     */
    private boolean alreadyInflated_ = false;

    protected Context context;

    public ReconciliationListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds and inflates in one step, since the one-argument constructor never triggers XML
     * inflation.
     */
    public static ReconciliationListItemView build(Context context) {
        ReconciliationListItemView instance = new ReconciliationListItemView(context);
        instance.onFinishInflate();
        return instance;
    }


    protected MyDefineTextView reconciliation_listitem_zwostauz;
    protected TextView reconciliation_listitem_fcylin;
    protected MyDefineTextView reconciliation_listitem_kpmc;
    protected MyDefineTextView reconciliation_listitem_amt;
    protected MyDefineTextView reconciliation_listitem_sinamt;
    protected MyDefineTextView reconciliation_listitem_devamt;
    protected MyDefineTextView reconciliation_listitem_balamt;
    protected MyDefineTextView reconciliation_listitem_retamt;
    protected MyDefineTextView reconciliation_listitem_recamt;
    protected MyDefineTextView reconciliation_listitem_ntaxamt;
    protected TextView reconciliation_listitem_kpkh;
    protected MyDefineTextView reconciliation_listitem_taxamt;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.reconciliation_listview_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Called by onFinishInflate right after inflation; declaring it after its caller has no effect
     * on that order.
     */
    public void onViewChanged(View hasViews) {
        reconciliation_listitem_zwostauz = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_zwostauz);
        reconciliation_listitem_fcylin = (TextView) hasViews.findViewById(R.id.reconciliation_listitem_fcylin);
        reconciliation_listitem_kpmc = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_kpmc);
        reconciliation_listitem_amt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_amt);
        reconciliation_listitem_sinamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_sinamt);
        reconciliation_listitem_devamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_devamt);
        reconciliation_listitem_balamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_balamt);
        reconciliation_listitem_retamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_retamt);
        reconciliation_listitem_recamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_recamt);
        reconciliation_listitem_ntaxamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_ntaxamt);
        reconciliation_listitem_kpkh = (TextView) hasViews.findViewById(R.id.reconciliation_listitem_kpkh);
        reconciliation_listitem_taxamt = (MyDefineTextView) hasViews.findViewById(R.id.reconciliation_listitem_taxamt);

    }

    /**
     * The null guards matter for the MyDefineTextView fields: their setText stores the string, and
     * onDraw calls length() on it, so a null would fail at draw time. Each guard sits before its
     * own setText, and moving a setText above its guard would let a null through. The argument
     * order is kpkh, kpmc, fcylin, balamt, sinamt, retamt, recamt, devamt, ntaxamt, amt, taxamt,
     * zwostauz.
     */
    public void setItemView(String kpkh, String kpmc, String fcylin, String balamt, String sinamt,
                            String retamt, String recamt, String devamt, String ntaxamt, String amt, String taxamt, String zwostauz) {
        if (zwostauz == null) {
            zwostauz = "";
        }

        if (kpkh == null) {
            kpkh = "";
        }

        if (kpmc == null) {
            kpmc = "";
        }

        if (fcylin == null) {
            fcylin = "";
        }

        if (balamt == null) {
            balamt = "";
        }

        if (sinamt == null) {
            sinamt = "";
        }

        // kpkh is a plain TextView, written here after its own guard and ahead of the later
        // guards.
        this.reconciliation_listitem_kpkh.setText(kpkh);

        if (retamt == null) {
            retamt = "";
        }

        // All five values written here were guarded above, including retamt just before this
        // block.
        this.reconciliation_listitem_kpmc.setText(kpmc);
        this.reconciliation_listitem_fcylin.setText(fcylin);
        this.reconciliation_listitem_balamt.setText(balamt);
        this.reconciliation_listitem_sinamt.setText(sinamt);
        this.reconciliation_listitem_retamt.setText(retamt);

        if (recamt == null) {
            recamt = "";
        }

        this.reconciliation_listitem_recamt.setText(recamt);

        if (devamt == null) {
            devamt = "";
        }

        this.reconciliation_listitem_devamt.setText(devamt);

        if (ntaxamt == null) {
            ntaxamt = "";
        }

        this.reconciliation_listitem_ntaxamt.setText(ntaxamt);

        if (amt == null) {
            amt = "";
        }

        this.reconciliation_listitem_amt.setText(amt);

        if (taxamt == null) {
            taxamt = "";
        }

        // zwostauz was made non-null at the start of the method and is written last.
        this.reconciliation_listitem_taxamt.setText(taxamt);
        this.reconciliation_listitem_zwostauz.setText(zwostauz);
    }


}
