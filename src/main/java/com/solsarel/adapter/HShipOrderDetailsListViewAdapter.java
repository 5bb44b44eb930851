/*
 * Shows ShipOrderDetailsModel rows in a ListView through HShipOrderDetailsListItemView. Unlike the
 * append-style adapters, setList swaps in the caller's list as the whole data set, and clear
 * empties whatever list is currently held. getView fills each row with eight fields of the model,
 * in the order setItemView expects, without passing the model itself.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.ShipOrderDetailsModel;
import com.solsarel.view.HShipOrderDetailsListItemView;

import java.util.ArrayList;
import java.util.List;

//发运订单明细
public class HShipOrderDetailsListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts as an empty list of the adapter's own, but setList replaces it with the caller's list
     * object.
     */
    private List<ShipOrderDetailsModel> lists = new ArrayList<ShipOrderDetailsModel>();
    public HShipOrderDetailsListViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * 用传入的数据替换当前数据
     */
    public void setList(List<ShipOrderDetailsModel> lists) {
            // Only the reference is stored, so the adapter and the caller share one list. The
            // argument must not be null, because getCount calls size on it directly.
            this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void clear() {
        // Empties the list held by the adapter, which may be a list handed in through setList.
        if (this.lists != null && this.lists.size() > 0) {
            this.lists.clear();
        }
        // Notifies even when the list was already empty, so clear always redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the size of whichever list setList last stored, or of the initial empty list.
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
        HShipOrderDetailsListItemView itemView = null;
        if (convertView == null) {
            // This method only produces HShipOrderDetailsListItemView rows, which is why a
            // non-null convertView is cast to that type.
            itemView = HShipOrderDetailsListItemView.build(context);
        } else {
            itemView = (HShipOrderDetailsListItemView) convertView;
        }
        itemView.setItemView(
                lists.get(position).getCPDM(),
                lists.get(position).getCPMC(),
                lists.get(position).getCPXH(),
                lists.get(position).getQTY(),
                lists.get(position).getZSDJS(),
                lists.get(position).getFCYNAM(),
                lists.get(position).getSTONAM(),
                lists.get(position).getSTU()
        );
        return itemView;
    }
}
