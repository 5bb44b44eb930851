/*
 * Supplies a grid with one icon cell. The constructor builds a single map keyed "image" and "text"
 * from the one drawable id and the one string id. getView fills a reused or newly built
 * BTGridItemView with that map.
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

public class GridViewKnowledgeAdapter extends BaseAdapter {

    /**
     * One drawable and one string, paired by index; adding a cell means appending to both arrays
     * in the same position.
     */
    private Integer[] itempic = new Integer[] {R.drawable.ziyuan};
    private Integer[] itemtext = new Integer[] {R.string.ziyuan};

    private List<HashMap<String, Integer>> itemlist;
    protected Context context;
    public GridViewKnowledgeAdapter(Context context) {
        itemlist = new ArrayList<HashMap<String, Integer>>();
        this.context = context;
        for (int i = 0; i < itempic.length; i++) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("image", itempic[i]);
            map.put("text",itemtext[i]);
            itemlist.add(map);
        }
    }

    /**
     * This is always one, because the list is filled once from the one-entry arrays and never
     * changed.
     */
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

        // A recycled view is cast without a check, so only views built by this adapter should come
        // back here.
        BTGridItemView v = (BTGridItemView) convertView;
        if (v == null) {
            v = BTGridItemView.build(context);
        }
        v.setItemView(itemlist.get(position).get("image"),itemlist.get(position).get("text"));
        return v;
    }
}
