/*
 * Feeds a ListView with OrderModel rows, one HOrderListItemView per row. appendList adds a batch
 * to the end and clear empties the list, and both tell the view to refresh so getCount and getView
 * are asked again. getView recycles the passed-in view when there is one and fills it with the row
 * model followed by eighteen of its fields, in a fixed order that setItemView depends on.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.OrderModel;
import com.solsarel.view.HOrderListItemView;

import java.util.ArrayList;
import java.util.List;

public class HOrderListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts empty and is only ever changed in place by appendList and clear, never reassigned.
     */
    private List<OrderModel> lists = new ArrayList<OrderModel>();
    public HOrderListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<OrderModel> lists) {
        // An empty batch fails containsAll, because every list contains all of an empty list. A
        // batch is dropped only when every item is already present; otherwise all of it is added,
        // duplicates included.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Called whether or not the batch was added, so every call to appendList triggers a
        // redraw.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // When the list is already empty, nothing happens and no redraw is requested.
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
        // Positions double as ids, so an id names a slot rather than a particular order and
        // changes meaning after clear or append.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HOrderListItemView itemView = null;
        // convertView is null for a fresh slot, and any non-null convertView is a row this method
        // built earlier, which is why the cast is sound.
        if (convertView == null) {
            itemView = HOrderListItemView.build(context);
        } else {
            itemView = (HOrderListItemView) convertView;
        }
        itemView.setItemView(lists.get(position),
                lists.get(position).getBpcord(),
                lists.get(position).getBpcnam(),
                lists.get(position).getOrddat(),
                lists.get(position).getSohnum(),
                lists.get(position).getFcynam(),
                lists.get(position).getOrdamt(),
                lists.get(position).getDlvamt(),
                lists.get(position).getSalfcy(),
                lists.get(position).getSalnam(),
                lists.get(position).getMdl(),
                lists.get(position).getBptnam(),
                lists.get(position).getOrdsta(),
                lists.get(position).getStofcy(),
                lists.get(position).getDlvsta(),
                lists.get(position).getInvsta(),
                lists.get(position).getAllsta(),
                lists.get(position).getZxsohnum(),
                lists.get(position).getYwy());
        return itemView;
    }
}
