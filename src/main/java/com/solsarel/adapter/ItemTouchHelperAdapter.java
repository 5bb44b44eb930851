/*
 * Callback contract for list-row drag, move, swipe-dismiss, selection and release events, each
 * given the affected RecyclerView.ViewHolder.
 */
package com.solsarel.adapter;

import androidx.recyclerview.widget.RecyclerView;

//列表项拖动、滑动删除的回调接口
public interface ItemTouchHelperAdapter {
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);
    void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);
    void onItemSelect(RecyclerView.ViewHolder viewHolder);
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
