/*
 * Supplies four fixed icon cells to a grid. The constructor joins parallel arrays of drawable and
 * string ids into maps keyed "image" and "text". getView passes both ids to a BTGridItemView,
 * which is reused when the grid hands one back.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solsarel.kjmark.R;
import com.solsarel.view.BTGridItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewServiceAdapter extends BaseAdapter {
    /**
     * Four cells in display order, where entry i pairs with entry i of itemtext; for example,
     * position 3 shows R.drawable.jsfwzt with R.string.jsfwzt.
     */
    private Integer[] itempic = new Integer[]{R.drawable.fangwei, R.drawable.shouhou, R.drawable.toushu, R.drawable.jsfwzt};
    private Integer[] itemtext = new Integer[]{R.string.fangwei, R.string.shouhou, R.string.toushu, R.string.jsfwzt};

    private List<HashMap<String, Integer>> itemlist;
    protected Context context;
    public GridViewServiceAdapter(Context context) {
        itemlist = new ArrayList<HashMap<String, Integer>>();
        this.context = context;
        // The loop is bounded by itempic.length, so itemtext must be at least as long.
        for (int i = 0; i < itempic.length; i++) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("image", itempic[i]);
            map.put("text", itemtext[i]);
            itemlist.add(map);
        }
    }

    public int getCount() {
        return itemlist.size();
    }

    public Object getItem(int position) {
        return itemlist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is cast to BTGridItemView; a new one is built only when it is
        // null.
        BTGridItemView v = (BTGridItemView) convertView;
        if (v == null) {
            v = BTGridItemView.build(context);
        }
        v.setItemView(itemlist.get(position).get("image"), itemlist.get(position).get("text"));
        return v;
    }
}
