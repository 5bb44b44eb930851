/*
 * Builds a grid of functions from items stored through SFUtils, and shows each cell's image either
 * from a URL or from a drawable name. reload must run before the grid is shown, and again after
 * the stored selection changes, because it rebuilds itemlist from storage; until the first call,
 * getCount is zero. Each rebuilt list starts with a fixed "penyq" cell and ends with an "add" cell
 * that has empty text, with the selected items in between. getView then reads these string maps,
 * so each image value is either an http URL or a drawable resource name.
 */
package com.solsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solsarel.kjmark.R;
import com.solsarel.recycler.Items;
import com.solsarel.recycler.SFUtils;
import com.solsarel.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridViewExternalAdapter extends BaseAdapter {

    private List<HashMap<String, String>> itemlist = new ArrayList<HashMap<String, String>>();
    protected Context context;
    private SFUtils sfUtils;
    private List<Items> selData;
    private List<Items> allData;
    /**
     * With no saved selection, each entry is matched against the getDestVcClass of every stored
     * item, and matches for the first entry get the fixed "qince" image.
     */
    private String[] destVcClass= new String[]{};
    public GridViewExternalAdapter(Context context) {

        this.context = context;
        sfUtils = new SFUtils(context);
    }
    public void reload() {
        // Clearing first stops repeated reloads from duplicating cells.
        itemlist.clear();
        selData=sfUtils.getSelectFunctionItem();
        allData=sfUtils.getAllItemsWithState();

        // A missing saved selection is treated as empty and goes to the seeding branch below.
        if (selData == null) {
            selData = new ArrayList<>();
        }
        HashMap<String, String> ht = new HashMap<String, String>();
        ht.put("image", "penyq");
        ht.put("text", context.getResources().getString(R.string.penyq));
        itemlist.add(ht);

        // Seeds a selection from allData in destVcClass order and writes both lists back, so once
        // any item matched, later reloads find a saved selection and take the else branch.
        if(selData.size()<1){
            int itemSize=0;
            for (String destVc : destVcClass) {
                for(int i=0;i<allData.size();i++){
                    if(!StringUtils.isEmpty(allData.get(i).getDestVcClass())&&allData.get(i).getDestVcClass().equals(destVc)){
                        allData.get(i).isSelect=true;
                        // itemSize counts the items added so far, so each insert lands at the end
                        // and keeps destVcClass order; isSelect marks the item inside allData
                        // before that list is saved.
                        selData.add(itemSize,allData.get(i));
                        itemSize++;
                        HashMap<String, String> map = new HashMap<String, String>();
                        if(destVc.equals(destVcClass[0])){
                            map.put("image", "qince");
                        }else {
                            map.put("image", allData.get(i).getIconImage());
                        }
                        map.put("text", allData.get(i).getGridTitle());
                        itemlist.add(map);
                    }
                }
            }

            sfUtils.saveSelectFunctionItem(selData);
            sfUtils.saveAllFunctionWithState(allData);
        }else {
            // Example: three saved items give an itemlist of size five, namely penyq, the three
            // items, then add.
            for (int i = 0; i < selData.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("image", selData.get(i).getIconImage());
                map.put("text", selData.get(i).getGridTitle());
                itemlist.add(map);
            }
        }

        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("image", "add");
        maps.put("text","");
        itemlist.add(maps);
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
        ViewHolder holder;
        View v = convertView;
        // A fresh cell is inflated and its two child views are cached in a ViewHolder tag, so
        // recycled cells skip findViewById.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, null);
            holder.home_gridview_item_pic = (ImageView) v.findViewById(R.id.home_gridview_item_pic);
            holder.home_gridview_item_text = (TextView) v.findViewById(R.id.home_gridview_item_text);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        String image = itemlist.get(position).get("image");
        // Values that begin with http are loaded through Glide; any other value is treated as a
        // drawable name in this app's package.
        if (image.startsWith("http")){
            Glide
                    .with(context)
                    .load(image)
                    .into(holder.home_gridview_item_pic);
        }else {
            // getIdentifier returns 0 when no drawable has that name.
            holder.home_gridview_item_pic.setImageResource(context.getResources().getIdentifier(itemlist.get(position).get("image"), "drawable", context.getPackageName()));
        }
        holder.home_gridview_item_text.setText(itemlist.get(position).get("text"));
        return v;
    }

    class ViewHolder {
        protected ImageView home_gridview_item_pic;
        protected TextView home_gridview_item_text;
    }
}
