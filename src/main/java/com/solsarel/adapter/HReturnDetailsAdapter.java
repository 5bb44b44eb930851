/*
 * Feeds a ListView of return-detail rows from an in-memory list. appendList and clear change that
 * list and notify the view. getView fills a hreturndetails_list_item row with five text fields
 * from the model at that position, reusing convertView when one is offered.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsarel.kjmark.R;
import com.solsarel.model.HReturnDetailsModel;

import java.util.ArrayList;
import java.util.List;

//退货产品明细
public class HReturnDetailsAdapter extends BaseAdapter {

    Context context;
    /**
     * Owned by the adapter; appendList adds the caller's elements to it rather than keeping the
     * caller's list.
     */
    private List<HReturnDetailsModel> lists = new ArrayList<HReturnDetailsModel>();
    public HReturnDetailsAdapter(Context context) {
        this.context = context;
    }
    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<HReturnDetailsModel> lists) {
        // A batch is added only when it is non-null and non-empty and at least one element is not
        // already present by equals. A fully present batch is skipped whole, while a partly
        // present one is added in full.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // The size check avoids a needless redraw; the list itself is set at declaration and never
        // reassigned.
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
        // The position doubles as the id, so ids shift after clear or a new append order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated without a parent, so the item root's own layout params are not applied.
            row = View.inflate(context, R.layout.hreturndetails_list_item, null);
        }
        // All five fields are set on every call, so a recycled row keeps no text from its previous
        // model.
        HReturnDetailsModel model = lists.get(position);
        ((TextView) row.findViewById(R.id.hreturndetails_item_cpdm)).setText(model.getCpdm());
        ((TextView) row.findViewById(R.id.hreturndetails_item_cpxh)).setText(model.getCpxh());
        ((TextView) row.findViewById(R.id.hreturndetails_item_pzsl)).setText(model.getPzsl());
        ((TextView) row.findViewById(R.id.hreturndetails_item_sqsl)).setText(model.getSqsl());
        ((TextView) row.findViewById(R.id.hreturndetails_item_xsdj)).setText(model.getXsdj());
        return row;
    }
}
