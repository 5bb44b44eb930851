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

/**
 * Provides a fixed grid of three image-and-label tiles, built once in the constructor from two
 * parallel arrays of resource ids. Each tile is stored as a map with "image" and "text" keys, and
 * getView reads both keys back and passes them to a BTGridItemView, so the key strings in the
 * constructor and in getView must match.
 */
public class LogisticsGridViewAdapter extends BaseAdapter {

    /**
     * Parallel to itemtext: entry i here pairs with entry i there to form tile i.
     */
    private Integer[] itempic = {R.drawable.hd, R.drawable.hd_history, R.drawable.zudan};
    private Integer[] itemtext = {R.string.hdrefer, R.string.hd_history, R.string.master_node_name};//主节点的名字
    private List<HashMap<String, Integer>> itemlist = new ArrayList<HashMap<String, Integer>>();

    protected Context context;

    public LogisticsGridViewAdapter(Context context) {
        this.context = context;
        // The loop bound comes from itempic, so itemtext must be at least as long, or itemtext[i]
        // would go out of bounds.
        for (int i = 0; i < itempic.length; i++) {
            HashMap<String, Integer> map = new HashMap<String, Integer>();
            map.put("image", itempic[i]);
            map.put("text", itemtext[i]);
            itemlist.add(map);
        }
    }

    @Override
    public int getCount() {
        // Always 3 for the arrays shown, since the list is only filled in the constructor.
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BTGridItemView itemView = null;
        if (convertView == null) {
            itemView = BTGridItemView.build(context);
        } else {
            itemView = (BTGridItemView) convertView;
        }
        // Both values are resource ids, not a drawable or a string; the item view receives them as
        // Integers.
        itemView.setItemView(itemlist.get(position).get("image"), itemlist.get(position).get("text"));

        return itemView;
    }

}
