/*
 * List row with a name and a time text. build inflates list_item_history into this RelativeLayout
 * once, onViewChanged caches both TextViews, and setItemView fills them.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsarel.kjmark.R;

public class HistoryItemView extends RelativeLayout {

    protected TextView itemTime;
    protected TextView itemName;
    protected Context context;
    /**
     * Set on the first onFinishInflate call, so later calls skip inflating again and only reach
     * the superclass.
     */
    private boolean alreadyInflated_ = false;

    public static HistoryItemView build(Context context) {
        HistoryItemView instance = new HistoryItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public HistoryItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void onViewChanged(View hasViews) {
        itemTime = (TextView)hasViews.findViewById(R.id.item_history_time);
        itemName = (TextView)hasViews.findViewById(R.id.item_history_name);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_history, this);
            this.onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The argument order is name, then time; swapping them would put each text in the other view.
     * Both views must already be cached by build.
     */
    public void setItemView(String name, String time){
        this.itemName.setText(name);
        this.itemTime.setText(time);
    }

}
