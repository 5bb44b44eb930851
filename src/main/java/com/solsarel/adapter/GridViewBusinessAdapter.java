/*
 * Backs a two-cell icon grid. The constructor turns parallel arrays of drawable and string ids
 * into maps keyed "image" and "text", so getCount reports two. getView fills a reused or newly
 * built BTGridItemView from the map at that position.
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

public class GridViewBusinessAdapter extends BaseAdapter {
    /**
     * Entry i of itempic pairs with entry i of itemtext, and array order is display order.
     */
    private Integer[] itempic = new Integer[] {R.drawable.kf, R.drawable.gcontact};
    private Integer[] itemtext = new Integer[] {R.string.mine_kf, R.string.gcontact};
    private List<HashMap<String, Integer>> itemlist;
    protected Context context;
    public GridViewBusinessAdapter(Context context) {
        itemlist = new ArrayList<HashMap<String, Integer>>();
        this.context = context;
        // The maps hold raw resource ids, so position 1 yields R.drawable.gcontact with
        // R.string.gcontact.
        for (int i = 0; i < itempic.length; i++) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("image", itempic[i]);
            map.put("text",itemtext[i]);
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

        // A recycled convertView is cast to BTGridItemView and reused; only a null view leads to a
        // new build.
        BTGridItemView v = (BTGridItemView) convertView;
        if (v == null) {
            v = BTGridItemView.build(context);
        }
        v.setItemView(itemlist.get(position).get("image"),itemlist.get(position).get("text"));
        return v;
    }
}
