/*
 * Feeds the stock ListView from an in-memory list of StockModel. appendList and clear change the
 * list and notify the view. getView binds one model to each HStockListItemView. A recycled
 * convertView is cast straight to HStockListItemView, so only views this adapter built may come
 * back to it.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.StockModel;
import com.solsarel.view.HStockListItemView;

import java.util.ArrayList;
import java.util.List;

//库存
public class HStockListViewAdapter extends BaseAdapter {

    Context context;
    private List<StockModel> lists = new ArrayList<StockModel>();
    public HStockListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<StockModel> lists) {
        // Added only when the batch is non-null and non-empty and not every element is already
        // present by equals; a partly present batch is added whole.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HStockListItemView itemView = null;
        if (convertView == null) {
            // New rows come from HStockListItemView.build; a recycled one is reused, and
            // setItemView below overwrites its fields.
            itemView = HStockListItemView.build(context);
        } else {
            itemView = (HStockListItemView) convertView;
        }
        StockModel model = lists.get(position);
        // Only the four name and code strings go through nn; kcs, kcdw and ccj are passed on as
        // they are.
        itemView.setItemView(model, nn(model.getCpmc()), nn(model.getCpxh()), nn(model.getCpdm()), nn(model.getKwmc()),
                model.getKcs(), model.getKcdw(), model.getCcj());
        return itemView;
    }

    /**
     * MyDefineTextView.setText throws on null, so its four fields get "" instead.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
