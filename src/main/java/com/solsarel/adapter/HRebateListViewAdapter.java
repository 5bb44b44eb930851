/*
 * Supplies a ListView with RebateModel rows rendered by HRebateListItemView. Data arrives in
 * batches through appendList and is removed through clear; each change notifies the list so it
 * redraws from getCount and getView. For every visible row, getView reuses or builds the item view
 * and passes it the model plus twelve of its fields.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.RebateModel;
import com.solsarel.view.HRebateListItemView;

import java.util.ArrayList;
import java.util.List;

public class HRebateListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * A single adapter-owned list, empty at first, mutated in place by appendList and clear.
     */
    private List<RebateModel> lists = new ArrayList<RebateModel>();
    public HRebateListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<RebateModel> lists) {
        // An empty batch is refused by containsAll alone. A batch whose items are all already held
        // is ignored; one sharing only some items is appended in full, so [A] plus [A,B] becomes
        // [A,A,B].
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Happens even after a refused batch, so the view refreshes on every appendList call.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // Skips both the clear and the notify when there are no rows.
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
        HRebateListItemView itemView = null;
        // A recycled row is always an HRebateListItemView, since that is the only type this method
        // returns, so the cast below cannot fail for this adapter's own rows.
        if (convertView == null) {
            itemView = HRebateListItemView.build(context);
        } else {
            itemView = (HRebateListItemView) convertView;
        }
        itemView.setItemView(lists.get(position),
                lists.get(position).getFL_TJGSMC(),
                lists.get(position).getFL_FLDH(),
                lists.get(position).getFL_FLZTMC(),
                lists.get(position).getFL_FLKHMC(),
                lists.get(position).getFL_SQJE(),
                lists.get(position).getFL_SHJE(),
                lists.get(position).getFL_PCJE(),
                lists.get(position).getFL_YFJE(),
                lists.get(position).getFL_FLLY(),
                lists.get(position).getFL_SQRQ(),
                lists.get(position).getFL_FLBZ(),
                lists.get(position).getFL_YWYXM());
        return itemView;
    }
}
