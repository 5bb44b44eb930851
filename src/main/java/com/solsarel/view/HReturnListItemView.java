/*
 * Builds one return row by inflating hreturn_list_item into this LinearLayout, either through
 * build or when the framework calls onFinishInflate. It binds eight TextViews by id, and
 * setItemView fills them. setItemView keeps mainId apart from the displayed serial number lsh, and
 * a click on the lsh text sends mainId, not the text shown.
 */
package com.solsarel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsarel.kjmark.HReturnDetailsActivity;
import com.solsarel.kjmark.R;
import com.solsarel.model.NewReturnModel;

/**
 * Return list row; tapping the underlined serial number opens HReturnDetailsActivity with the
 * "thdh" extra = mainId.
 */
public class HReturnListItemView extends LinearLayout {

    /**
     * Stops the layout being inflated twice if onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Kept from the constructor; the click handler uses getContext() instead.
     */
    protected Context context;

    public HReturnListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Calls onFinishInflate by hand because a view built in code does not get that callback.
     * Without it the TextView fields stay null.
     */
    public static HReturnListItemView build(Context context) {
        HReturnListItemView instance = new HReturnListItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    protected NewReturnModel newReturnModel;
    protected TextView hreturn_item_lsh;
    protected TextView hreturn_item_sqrq;
    protected TextView hreturn_item_khmc;
    protected TextView hreturn_item_nodeName;
    protected TextView hreturn_item_ywy;
    protected TextView hreturn_item_bm;
    protected TextView hreturn_item_tjgs;
    protected TextView hreturn_item_thly;

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the row's children can be looked up by id
            // here.
            inflate(getContext(), R.layout.hreturn_list_item, this);
            onViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(View hasViews) {
        hreturn_item_lsh = (TextView) hasViews.findViewById(R.id.hreturn_item_lsh);
        hreturn_item_sqrq = (TextView) hasViews.findViewById(R.id.hreturn_item_sqrq);
        hreturn_item_khmc = (TextView) hasViews.findViewById(R.id.hreturn_item_khmc);
        hreturn_item_nodeName = (TextView) hasViews.findViewById(R.id.hreturn_item_nodeName);
        hreturn_item_ywy = (TextView) hasViews.findViewById(R.id.hreturn_item_ywy);
        hreturn_item_bm = (TextView) hasViews.findViewById(R.id.hreturn_item_bm);
        hreturn_item_tjgs = (TextView) hasViews.findViewById(R.id.hreturn_item_tjgs);
        hreturn_item_thly = (TextView) hasViews.findViewById(R.id.hreturn_item_thly);

        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing; the
        // next line turns it back on.
        hreturn_item_lsh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        hreturn_item_lsh.getPaint().setAntiAlias(true);
        // The handler reads mainId when clicked, so a reused row opens whichever return was set on
        // it last.
        hreturn_item_lsh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hreturn_item_lsh();
            }
        });
    }

    /**
     * Id of the return shown in this row, posted by HReturnDetailsActivity as mainId.
     */
    protected String mainId;

    /**
     * Sends mainId under the thdh key. mainId is null until setItemView has run.
     */
    public void hreturn_item_lsh() {
        Intent intent = new Intent(getContext(), HReturnDetailsActivity.class);
        intent.putExtra("thdh", mainId);
        getContext().startActivity(intent);
    }

    /**
     * mainId is stored but not shown, while lsh is shown but not stored, so the number shown and
     * the id sent on click can differ. The model is stored but fills no text.
     */
    public void setItemView(NewReturnModel newReturnModel, String mainId, String lsh, String sqrq, String khmc, String nodeName, String ywy, String bm, String tjgs, String thly) {
        this.newReturnModel = newReturnModel;
        this.mainId = mainId;
        this.hreturn_item_lsh.setText(lsh);
        this.hreturn_item_sqrq.setText(sqrq);
        this.hreturn_item_khmc.setText(khmc);
        this.hreturn_item_nodeName.setText(nodeName);
        this.hreturn_item_ywy.setText(ywy);
        this.hreturn_item_bm.setText(bm);
        this.hreturn_item_tjgs.setText(tjgs);
        this.hreturn_item_thly.setText(thly);
    }

}
