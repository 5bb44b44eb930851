/*
 * Grid cell that shows a single image. build inflates grid_item_historydetails once and caches its
 * ImageView, and setItemView hands a URL to Glide, which loads it into that view asynchronously.
 */
package com.solsarel.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.solsarel.kjmark.R;

public class HistoryDetailsItemView extends LinearLayout {

    protected ImageView itemImage;
    protected Context context;
    private boolean alreadyInflated_ = false;

    public static HistoryDetailsItemView build(Context context) {
        HistoryDetailsItemView instance = new HistoryDetailsItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public HistoryDetailsItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void onViewChanged(View hasViews) {
        itemImage = (ImageView)hasViews.findViewById(R.id.item_historydetails_image);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.grid_item_historydetails, this);
            this.onViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Needs inflation to have run first, since itemImage is null until onViewChanged. Glide is
     * tied to the context kept by the constructor.
     */
    public void setItemView(String imgUrl){
        Glide.with(this.context).load(imgUrl).into(itemImage);
    }
}
