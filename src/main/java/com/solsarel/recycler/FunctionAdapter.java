/*
 * Drives one RecyclerView from three sections: a header row at position 0, the chosen functions in
 * selData, and every entry of allData, which may hold its own title rows. The constructor loads
 * both lists through SFUtils and swaps null for an empty list, and getItem maps a flat position
 * onto them. A tap or onItemDismiss calls toggle, which flips an item's state in both lists by
 * matching gridTitle and saves both. Drag moves only swap selData entries, and they are saved when
 * the drag ends in onItemClear.
 */
package com.solsarel.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solsarel.adapter.ItemTouchHelperAdapter;
import com.solsarel.kjmark.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能选择列表：先是“我的功能”（已选，可拖动排序），再是按标签分组的全部功能。
 * 点一下添加或移除，每次改动都保存。
 */
public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    private Context context;
    private SFUtils sfUtils;
    private List<Items> selData;
    private List<Items> allData;
    private Items mineTitle;

    public FunctionAdapter(Context context) {
        this.context = context;
        sfUtils = new SFUtils(context);
        selData = sfUtils.getSelectFunctionItem();
        allData = sfUtils.getAllItemsWithState();
        if (selData == null) {
            selData = new ArrayList<>();
        }
        if (allData == null) {
            allData = new ArrayList<>();
        }
        mineTitle = new Items(context.getString(R.string.scr_function_mine), true, 0);
    }

    /**
     * Maps a flat position to an item. Position 0 is the header, positions 1..n (n =
     * selData.size()) read selData[position-1], and later positions read allData. With n = 3,
     * position 2 gives selData[1] and position 5 gives allData[5-1-3] = allData[1].
     */
    public Items getItem(int position) {
        if (position == 0) {
            return mineTitle;
        }
        if (position <= selData.size()) {
            return selData.get(position - 1);
        }
        return allData.get(position - 1 - selData.size());
    }

    /**
     * 是否在“我的功能”里，只有这些可以拖动。
     */
    public boolean isChosen(int position) {
        // Position 0 is the header and positions past selData.size() belong to allData, so both
        // are excluded.
        return position > 0 && position <= selData.size();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row in front of both lists.
        return 1 + selData.size() + allData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 covers any title row, the header or a title inside allData, and type 1 covers
        // function rows. onCreateViewHolder branches on the same numbers.
        return getItem(position).isTitle ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Title rows are a bare TextView built in code, which lets onBindViewHolder cast itemView
        // straight to TextView.
        if (viewType == 0) {
            v = new TextView(context);
            v.setPadding(30, 30, 30, 10);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_function, parent, false);
        }
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Child
        // views are found by id at bind time.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Items item = getItem(position);
        if (item.isTitle) {
            ((TextView) holder.itemView).setText(item.getGridTitle());
            return;
        }
        ImageView pic = holder.itemView.findViewById(R.id.function_item_pic);
        String image = item.getIconImage();
        // Values starting with http are loaded by Glide. Any other value is taken as a drawable
        // resource name and resolved with getIdentifier, which returns 0 when no resource has that
        // name.
        if (image != null && image.startsWith("http")) {
            Glide.with(context).load(image).into(pic);
        } else {
            pic.setImageResource(context.getResources().getIdentifier(String.valueOf(image), "drawable", context.getPackageName()));
        }
        ((TextView) holder.itemView.findViewById(R.id.function_item_text)).setText(item.getGridTitle());
        ((TextView) holder.itemView.findViewById(R.id.function_item_state)).setText(isChosen(position) || item.isSelect ? "－" : "＋");
        // The handler reads getAdapterPosition at click time instead of capturing position,
        // because toggle shifts rows and then calls notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 添加或移除一个功能；两份列表里的功能按 gridTitle 对应。
     */
    private void toggle(int position) {
        Items item = getItem(position);
        // The item becomes selected only if it is neither in the chosen section nor already
        // flagged in allData; any other tap removes it.
        boolean select = !isChosen(position) && !item.isSelect;
        // Every non-title allData entry with the same gridTitle gets the new flag, so duplicates
        // across tabs stay in step.
        for (Items it : allData) {
            if (!it.isTitle && item.getGridTitle().equals(it.getGridTitle())) {
                it.isSelect = select;
            }
        }
        if (select) {
            // The tapped object itself is appended to selData, so until the lists are reloaded the
            // same instance sits in both lists.
            selData.add(item);
        } else {
            // The scan runs backwards so that remove(i) does not skip the element that slides into
            // slot i. Every entry with that title is dropped.
            for (int i = selData.size() - 1; i >= 0; i--) {
                if (item.getGridTitle().equals(selData.get(i).getGridTitle())) {
                    selData.remove(i);
                }
            }
        }
        // The whole list is refreshed because both sections change size and every later position
        // shifts.
        notifyDataSetChanged();
        save();
    }

    /**
     * Both lists are written together, so the chosen order and the isSelect flags in allData match
     * in storage.
     */
    private void save() {
        sfUtils.saveSelectFunctionItem(selData);
        sfUtils.saveAllFunctionWithState(allData);
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        toggle(viewHolder.getAdapterPosition());
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
        // Positions are offset by one for the header, and both must lie in 1..selData.size().
        // Saving is left to onItemClear, so a drag is not written to storage at every step.
        Collections.swap(selData, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        // Dims the row while it is dragged; onItemClear restores full opacity.
        viewHolder.itemView.setAlpha(0.6f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setAlpha(1f);
        // Stores the order the drag produced.
        save();
    }
}
