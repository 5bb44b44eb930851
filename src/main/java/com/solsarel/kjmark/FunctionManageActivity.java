/*
 * Function management screen with a four-column grid of FunctionAdapter items, where title rows
 * span the full width and other items take one cell. An ItemTouchHelper lets only chosen items be
 * dragged, and only onto other chosen positions. Each accepted move goes to onItemMove, and drag
 * start and end go to onItemSelect and onItemClear. Swipe flags are 0, so the helper starts no
 * swipe.
 */
package com.solsarel.kjmark;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarel.recycler.FunctionAdapter;

/**
 * 功能管理：首页“添加”格打开；点选添加或移除功能，长按拖动给已选功能排序。
 */
public class FunctionManageActivity extends Activity {
    /**
     * Used both as the span count and as a title row's span, so titles stay full width if it
     * changes.
     */
    private static final int COLUMNS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since requestWindowFeature throws once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        findViewById(R.id.function_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the anonymous span lookup and touch callback below can capture it.
        final FunctionAdapter adapter = new FunctionAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.function_recycler);
        GridLayoutManager manager = new GridLayoutManager(this, COLUMNS);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // E.g. with 4 columns a title takes all 4 spans and fills its own row, while each
                // function takes 1.
                return adapter.getItem(position).isTitle ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // Chosen items may drag in all four directions; others get 0 drag flags and cannot
                // be picked up.
                return makeMovementFlags(adapter.isChosen(viewHolder.getAdapterPosition()) ? drag : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Refusing an unchosen target keeps a dragged item inside the chosen range; false
                // tells the helper no move happened.
                if (!adapter.isChosen(target.getAdapterPosition())) {
                    return false;
                }
                // Returning true tells the helper the item now sits at the target position.
                adapter.onItemMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.onItemDismiss(viewHolder);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Only drag start is forwarded; swipe and idle states are ignored.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    adapter.onItemSelect(viewHolder);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Called when a drag ends or is cancelled, giving the adapter the end-of-drag
                // counterpart to onItemSelect.
                adapter.onItemClear(viewHolder);
            }
        }).attachToRecyclerView(recyclerView);
    }
}
