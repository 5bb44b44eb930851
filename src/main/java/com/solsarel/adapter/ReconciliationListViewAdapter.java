/*
 * Backs a ListView with ReconciliationModel rows shown by ReconciliationListItemView. Batches come
 * in through appendList and leave through clear, each followed by a notify so the list rebuilds
 * from getCount and getView. getView passes twelve values from the model, and the last one is
 * turned into an empty string when it is null, so setItemView never receives null in that slot.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.ReconciliationModel;
import com.solsarel.view.ReconciliationListItemView;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Owned by the adapter and never reassigned; the list starts empty.
     */
    private List<ReconciliationModel> lists = new ArrayList<ReconciliationModel>();
    public ReconciliationListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<ReconciliationModel> lists) {
        // Empty batches are stopped by containsAll, and so are batches made only of rows already
        // held; anything else is appended whole, so [A] plus [A,B] gives [A,A,B].
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Notifies on every call, even a skipped one.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // Both the clear and the notify are skipped when there are no rows.
        if (this.lists != null && this.lists.size() > 0) {
            this.lists.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReconciliationListItemView itemView = null;
        if (convertView == null) {
            // Recycled views are always ReconciliationListItemView, because that is the only type
            // built here.
            itemView = ReconciliationListItemView.build(context);
        } else {
            itemView = (ReconciliationListItemView) convertView;
        }
        itemView.setItemView(
                lists.get(position).getKpkh(),
                lists.get(position).getKpmc(),
                lists.get(position).getFcy(),
                lists.get(position).getBalamt(),
                lists.get(position).getSinamt(),
                lists.get(position).getRetamt(),
                lists.get(position).getRecamt(),
                lists.get(position).getDevamt(),
                lists.get(position).getNtaxamt(),
                lists.get(position).getAmt(),
                lists.get(position).getTaxamt(),
                lists.get(position).getZwostauz() == null ? "" : lists.get(position).getZwostauz()
        );
        return itemView;
    }
}
