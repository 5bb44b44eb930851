/*
 * Backs a ListView with a growing list of OrderDetailsModel rows. Callers add pages with
 * appendList or empty the list with clear, and each change calls notifyDataSetChanged so the list
 * asks again for getCount and getView. getView reuses a recycled row view when one is passed in,
 * otherwise builds a new HOrderDetailsListItemView, then hands it the row model together with
 * fourteen of that model's fields.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.OrderDetailsModel;
import com.solsarel.view.HOrderDetailsListItemView;

import java.util.ArrayList;
import java.util.List;

public class HOrderDetailsAdapter extends BaseAdapter{

    Context context;
    /**
     * The adapter owns this list and never replaces it, so appendList and clear both act on the
     * same object; it starts empty, so getCount is 0 before the first append.
     */
    private List<OrderDetailsModel> lists = new ArrayList<OrderDetailsModel>();
    public HOrderDetailsAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<OrderDetailsModel> lists) {
        // containsAll is true for an empty argument, so an empty batch is already skipped here.
        // The check only blocks a batch whose items are all present already; a partial overlap is
        // added whole, so rows [A,B] plus batch [B,C] give [A,B,B,C].
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // This runs even when nothing was added, so a null or repeated batch still redraws the
        // list.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // Notifies only when rows were actually removed, so clearing an empty adapter causes no
        // redraw.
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
        // Ids are plain positions, so they shift whenever rows are cleared or appended and are not
        // tied to a model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HOrderDetailsListItemView itemView = null;
        // The cast below holds because getView only ever returns HOrderDetailsListItemView, so any
        // recycled view handed back is of that type.
        if (convertView == null) {
            itemView = HOrderDetailsListItemView.build(context);
        } else {
            itemView = (HOrderDetailsListItemView) convertView;
        }
        itemView.setItemView(lists.get(position),
                lists.get(position).getITMREF_0(),
                lists.get(position).getITMDES_0(),
                lists.get(position).getITMDES1_0(),
                lists.get(position).getGROPRI_0(),
                lists.get(position).getDISCRGVAL1_0(),
                lists.get(position).getDISCRGVAL2_0(),
                lists.get(position).getDISCRGVAL3_0(),
                lists.get(position).getNETPRIATI_0(),
                lists.get(position).getQTY_0(),
                lists.get(position).getLINAMT_0(),
                lists.get(position).getLACKQTY_0(),
                lists.get(position).getALLQTY_0(),
                lists.get(position).getDLVQTY_0(),
                lists.get(position).getINVQTY_0());
        return itemView;
    }
}
