/*
 * Lists MasterModel records in a ListView with HTransMasterListItemView rows and highlights one
 * chosen row. Data is appended in batches or cleared; unlike the other append-style adapters,
 * appendList notifies only when it actually added something. setSelectItem records which position
 * to highlight, and getView paints that row gray and every other row white. setSelectItem does not
 * notify, so the highlight appears only when the rows are next drawn, for example after a
 * notifyDataSetChanged call.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.model.MasterModel;
import com.solsarel.view.TransMasterListItemView;

import java.util.ArrayList;
import java.util.List;

//运单列表
public class TransMasterListViewAdapter extends BaseAdapter {

    Context context;
    /**
     * -1 matches no position, so no row is highlighted until setSelectItem is called; the index is
     * not adjusted when rows are cleared or appended.
     */
    private int selectItem = -1;
    private List<MasterModel> lists = new ArrayList<MasterModel>();

    public TransMasterListViewAdapter(Context context) {
        this.context = context;
    }

    public void appendList(List<MasterModel> lists) {
        // An empty batch fails containsAll. A batch fully present already is dropped, and a partly
        // new one is added in full.
        if (lists != null && !this.lists.containsAll(lists) && lists.size() > 0) {
            this.lists.addAll(lists);
            // Inside the guard, so a null, empty or repeated batch causes no redraw.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // An empty list is left as it is, with no notify.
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
        TransMasterListItemView itemView = null;
        if (convertView == null) {
            // This method only builds TransMasterListItemView rows, so a recycled convertView can
            // be cast to that type.
            itemView = TransMasterListItemView.build(context);
        } else {
            itemView = (TransMasterListItemView) convertView;
        }
        itemView.setItemView(
                lists.get(position),
                lists.get(position).getZspnum(),
                lists.get(position).getZspdat(),
                lists.get(position).getBpcnam(),
                lists.get(position).getZspdtyp(),
                lists.get(position).getZspvol(),
                lists.get(position).getZaddress(),
                lists.get(position).getZspqty(),
                lists.get(position).getZkddh(),
                lists.get(position).getZkhcd(),
                lists.get(position).getZsppstyp(),
                lists.get(position).getZhdsta(),
                lists.get(position).getZspzdpflag(),
                lists.get(position).getZddysta(),
                lists.get(position).getBptnam(),
                lists.get(position).getBpcgru()
        );
        // Both branches set a color because rows are recycled: without the white branch, a reused
        // view that was once gray would stay gray on an unselected row. With selectItem 2, only
        // position 2 is gray.
        if (selectItem == position) {
            //如果当前的行就是ListView中选中的一行，就更改颜色
            itemView.setBackgroundColor(Color.GRAY);
        } else {
            //否则，就使用原色
            itemView.setBackgroundColor(Color.WHITE);
        }
        return itemView;
    }


    /*改变选中条目的索引值*/
    public void setSelectItem(int select) {
        // Only the field is stored; no redraw is requested here.
        this.selectItem = select;
    }
}
