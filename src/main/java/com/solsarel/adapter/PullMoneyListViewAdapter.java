/*
 * Supplies a ListView with PullMoneyModel rows, each drawn by PullMoneyListItemView. appendList
 * adds a batch at the end and clear removes everything; each change notifies the list, which then
 * calls getCount and getView again. getView reuses or builds the row and passes ten HK_ fields of
 * the model, in setItemView's order, without the model itself.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.PullMoneyModel;
import com.solsarel.view.PullMoneyListItemView;

import java.util.ArrayList;
import java.util.List;

//拉款单
public class PullMoneyListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter's own list, empty at first and only ever changed in place.
     */
    private List<PullMoneyModel> lists = new ArrayList<PullMoneyModel>();
    public PullMoneyListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<PullMoneyModel> lists) {
        // An empty batch fails containsAll. A batch is ignored only when all of its items are
        // already present; a partial overlap is added in full, duplicates included.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Redraws after every call, including a call that added nothing.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // An empty list is left alone, with no notify.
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
        PullMoneyListItemView itemView = null;
        if (convertView == null) {
            // This adapter only returns PullMoneyListItemView rows, so a recycled view is safe to
            // cast to that type.
            itemView = PullMoneyListItemView.build(context);
        } else {
            itemView = (PullMoneyListItemView) convertView;
        }
        itemView.setItemView(
                lists.get(position).getHK_KHDM(),
                lists.get(position).getHK_KHMC(),
                lists.get(position).getHK_DKDH(),
                lists.get(position).getHK_DKDD(),
                lists.get(position).getHK_HZDD(),
                lists.get(position).getHK_JZRQ(),
                lists.get(position).getHK_JE(),
                lists.get(position).getHK_ZT(),
                lists.get(position).getHK_YWY(),
                lists.get(position).getHK_BMMC());
        return itemView;
    }
}
