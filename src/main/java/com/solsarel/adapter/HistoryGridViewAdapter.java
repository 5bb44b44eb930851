package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.view.HistoryDetailsItemView;

import java.util.ArrayList;

/**
 * Shows a grid of strings taken from a static list, one HistoryDetailsItemView per entry. The list
 * is set from outside the adapter, and getCount treats null or empty as zero rows.
 */
public class HistoryGridViewAdapter extends BaseAdapter{

    Context context;

    public HistoryGridViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * Static, so every instance of this adapter reads the same list, and a change made for one
     * grid is seen by all of them.
     */
    public static ArrayList<String> xxlsimagelist;

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached before the list
        // is set.
        if(xxlsimagelist!=null && !xxlsimagelist.isEmpty())
            return xxlsimagelist.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return xxlsimagelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryDetailsItemView itemView;
        if (convertView == null) {
            itemView = HistoryDetailsItemView.build(context);
        } else {
            itemView = (HistoryDetailsItemView) convertView;
        }
        itemView.setItemView(xxlsimagelist.get(position));
        return itemView;
    }


}
