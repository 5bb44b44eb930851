/*
 * Serves a fixed grid of twelve cells, each an icon and a label, to an Android grid view. The
 * constructor joins two parallel arrays of resource ids into a list of maps keyed "image" and
 * "text". getView reads the map at a position and hands both ids to a BTGridItemView, building a
 * new view only when no recycled one is passed in.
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

public class BusinessGridViewAdapter extends BaseAdapter {

    /**
     * Entry i here pairs with entry i of itemtext; entries 0 and 10 use the same drawable.
     */
    private Integer[] itempic = new Integer[] {R.drawable.daokuan,R.drawable.kucun,R.drawable.duizhang,R.drawable.tuihuo,R.drawable.zudan,R.drawable.xieyi, R.drawable.order,R.drawable.tejia2,R.drawable.cuxiao2,R.drawable.fanli2, R.drawable.daokuan,R.drawable.fpcx};
    private Integer[] itemtext = new Integer[] {R.string.business_gridview_payment,R.string.business_gridview_stock,R.string.business_gridview_reconciliation,R.string.business_gridview_return, R.string.master_node_name,R.string.business_gridview_distributor,R.string.business_gridview_order, R.string.business_gridview_tjcx,R.string.business_gridview_cxcx,R.string.business_gridview_rebate, R.string.business_gridview_inputpay,R.string.business_gridview_fpcx};

    private List<HashMap<String, Integer>> itemlist;
    protected Context context;
    public BusinessGridViewAdapter(Context context) {
        itemlist = new ArrayList<HashMap<String, Integer>>();
        this.context = context;
        // The loop is bounded by itempic.length, so itemtext needs at least as many entries or the
        // lookup throws.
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
        // The position is used as the id, and it stays stable because the list never changes after
        // construction.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is cast without a check, so the grid must only pass back views that this
        // adapter built.
        BTGridItemView v = (BTGridItemView) convertView;
        if (v == null) {
            v = BTGridItemView.build(context);
        }
        v.setItemView(itemlist.get(position).get("image"),itemlist.get(position).get("text"));
        return v;
    }
}
