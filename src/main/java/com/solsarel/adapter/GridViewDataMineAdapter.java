/*
 * Supplies six fixed icon cells to a grid. The constructor builds, once, a list of maps keyed
 * "image" and "text" that hold drawable and string ids. getView draws each cell through a
 * BTGridItemView that is reused when the grid passes one back.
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

public class GridViewDataMineAdapter extends BaseAdapter {

    /**
     * Six drawables, matched by index with the six strings below; their order here is the order on
     * screen.
     */
    private Integer[] itempic = new Integer[] {R.drawable.renwujindu,R.drawable.cuxiao,R.drawable.fanli,R.drawable.tejia,R.drawable.gfxsfiles,R.drawable.projectlist};

    private Integer[] itemtext = new Integer[] {R.string.mine_mbrw,R.string.cuxiaofenxi,R.string.fanlifenxi,R.string.tejiafenxi,R.string.gfxsda,R.string.project};

    private List<HashMap<String, Integer>> itemlist;
    protected Context context;
    public GridViewDataMineAdapter(Context context) {
        itemlist = new ArrayList<HashMap<String, Integer>>();
        this.context = context;
        // The list is filled only in the constructor and never changed afterwards, so getCount
        // stays at six.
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
        // Example: position 2 gives id 2 and the map holding R.drawable.fanli and
        // R.string.fanlifenxi.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // The recycled view is cast without a check, so the grid must only pass back views that
        // were built here.
        BTGridItemView v = (BTGridItemView) convertView;
        if (v == null) {
            v = BTGridItemView.build(context);
        }
        v.setItemView(itemlist.get(position).get("image"),itemlist.get(position).get("text"));
        return v;
    }
}
