/*
 * Backs a ListView with ShipOrderModel rows drawn by HShipOrderListItemView. Batches are appended
 * through appendList, and clear empties the list; both notify the list view, which then asks again
 * for getCount and getView. For each row, getView passes the model's getDetail value first,
 * followed by nine FYD_ fields, rather than the model object.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.ShipOrderModel;
import com.solsarel.view.HShipOrderListItemView;

import java.util.ArrayList;
import java.util.List;

//发运订单
public class HShipOrderListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter's own list, never reassigned, so both appendList and clear mutate it in place.
     */
    private List<ShipOrderModel> lists = new ArrayList<ShipOrderModel>();

    public HShipOrderListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加若干条数据到队尾
     */
    public void appendList(List<ShipOrderModel> lists) {
        // containsAll is true for an empty batch, so empty batches stop here; a fully repeated
        // batch is also dropped, and a partly new one is added whole.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
        }
        // Runs for every appendList call, added or not.
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        if (this.lists != null && this.lists.size() > 0) {
            this.lists.clear();
        }
        // Unlike appendList's guard, this notify is outside the check, so clearing an empty list
        // still redraws.
        notifyDataSetChanged();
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
        HShipOrderListItemView itemView = null;
        if (convertView == null) {
            // Any recycled view came from this method, so casting it to HShipOrderListItemView is
            // sound.
            itemView = HShipOrderListItemView.build(context);
        } else {
            itemView = (HShipOrderListItemView) convertView;
        }
        itemView.setItemView(
                lists.get(position).getDetail(),
                lists.get(position).getFYD_SHKHMC(),
                lists.get(position).getFYD_ZDH(),
                lists.get(position).getFYD_ZDRQ(),
                lists.get(position).getFYD_XXDZ(),
                lists.get(position).getFYD_ZJS(),
                lists.get(position).getFYD_KHMC(),
                lists.get(position).getFYD_YDLX(),
                lists.get(position).getFYD_YF(),
                lists.get(position).getFYD_PSLXMC()
        );
        return itemView;
    }
}
