/*
 * Lists HistoryModel entries in a ListView, each shown by a HistoryItemView. Callers append
 * batches and clear the list, and both steps notify the list so it redraws through getCount and
 * getView. getView passes only two values from each model to setItemView: getKhmc and
 * getSubmit_date.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.HistoryModel;
import com.solsarel.view.HistoryItemView;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter{

    Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }
    private String currentItem;
    /**
     * Starts empty and is changed only in place by appendList and clear.
     */
    private List<HistoryModel> historyLists = new ArrayList<HistoryModel>();
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<HistoryModel> historyLists) {
        // An empty batch fails containsAll. A batch already held in full is skipped; otherwise
        // every item is added, so [A,B] plus [B,C] gives [A,B,B,C].
        if (historyLists != null && !this.historyLists.containsAll(historyLists) && historyLists.size() > 0) {
            this.historyLists.addAll(historyLists);
        }
        // Notifies even when nothing was added.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // No clear and no notify when the list holds nothing.
        if (this.historyLists != null && this.historyLists.size() > 0) {
            this.historyLists.clear();
            notifyDataSetChanged();
        }
    }
    public void currentItem(String item) {
        currentItem = item;
    }
    @Override
    public int getCount() {
        return historyLists.size();
    }

    @Override
    public Object getItem(int position) {
        return historyLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItemView itemView = null;
        if (convertView == null) {
            // getView only ever returns HistoryItemView, so a recycled convertView has that type.
            itemView = HistoryItemView.build(context);
        } else {
            itemView = (HistoryItemView) convertView;
        }
        HistoryModel model = historyLists.get(position);
        itemView.setItemView(model.getKhmc(), model.getSubmit_date());
        return itemView;
    }


}
