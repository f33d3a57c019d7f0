/*
 * An ItemTouchHelper callback that turns long-press drags and swipes on a RecyclerView into calls
 * on an ItemTouchAdapter. Grid layouts get drag flags only, and other layouts get both drag and
 * swipe flags. Holders that implement ItemTouchViewHolder get onItemSelected when a nonzero action
 * state begins and onItemClear from clearView. During action state 1 the view is translated by
 * hand and faded by distance. clearView puts the alpha back to full, so a reused view does not
 * keep a partial fade.
 */
package com.hx.sobu.util.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * <p>
 * <p>描述：Item拖拽滑动动效 RecyclerView的拖拽Callback</p>
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float FULL_ALPHA = 1.0f;

    private final ItemTouchAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The second argument 0 gives grid layouts no swipe flags, so grid items can only be
        // dragged.
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? makeMovementFlags(15, 0) : makeMovementFlags(3, 48);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Drops onto a holder of another view type are refused, so items of different kinds never
        // trade places; the adapter's own result is ignored and true is returned.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // 回调adapter的onItemMove
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == 1) {
            // Alpha falls linearly with the horizontal offset: with width 400 and dX 100 it is
            // 0.75, and at dX equal to the width it reaches 0.
            float alpha = FULL_ALPHA - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != 0) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(FULL_ALPHA);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
