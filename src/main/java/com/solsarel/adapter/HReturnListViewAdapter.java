/*
 * Backs a ListView with NewReturnModel rows drawn by HReturnListItemView. appendList and clear
 * change the one owned list and trigger a redraw, after which the list calls getCount and getView
 * again. getView reuses a recycled row or builds one, then passes the model and nine of its fields
 * to setItemView.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.NewReturnModel;
import com.solsarel.view.HReturnListItemView;

import java.util.ArrayList;
import java.util.List;

public class HReturnListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Owned by the adapter and never reassigned; appendList and clear both work on it in place.
     */
    private List<NewReturnModel> lists = new ArrayList<NewReturnModel>();
    public HReturnListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<NewReturnModel> lists) {
        // An empty batch is rejected by containsAll. Only a batch already contained in full is
        // skipped; with rows [A,B], batch [B,C] leaves [A,B,B,C].
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Even a skipped batch causes a refresh here.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // Does nothing, including no notify, when the list is already empty.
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
        HReturnListItemView itemView = null;
        // Only HReturnListItemView rows are produced by this adapter, so a recycled convertView
        // can be cast to that type.
        if (convertView == null) {
            itemView = HReturnListItemView.build(context);
        } else {
            itemView = (HReturnListItemView) convertView;
        }
        itemView.setItemView(lists.get(position),
                lists.get(position).getMainId(),
                lists.get(position).getLsh(),
                lists.get(position).getSqrq(),
                lists.get(position).getKhmc(),
                lists.get(position).getNodeName(),
                lists.get(position).getYwy(),
                lists.get(position).getBm(),
                lists.get(position).getTjgs(),
                lists.get(position).getThly());
        return itemView;
    }
}
