package com.hx.sobu.util.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * <p>
 * <p>描述：Item拖拽滑动动效 RecyclerView的拖拽Callback</p>
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.a_2 {

    public static final float FULL_ALPHA = 1.0f;

    private final ItemTouchAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.t viewHolder) {
        return recyclerView.i() instanceof GridLayoutManager ? b(15, 0) : b(3, 48);

    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.t source, RecyclerView.t target) {

        if (source.i() != target.i()) {
            return false;
        }
        // 回调adapter的onItemMove
        adapter.onItemMove(source.f(), target.f());

        return true;
    }

    @Override
    public void a(RecyclerView.t viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.f());
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.t viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == 1) {
            float alpha = FULL_ALPHA - Math.abs(dX) / (float) viewHolder.a.getWidth();
            viewHolder.a.setAlpha(alpha);
            viewHolder.a.setTranslationX(dX);
        } else {
            super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void b(RecyclerView.t viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != 0) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void e(RecyclerView recyclerView, RecyclerView.t viewHolder) {
        super.e(recyclerView, viewHolder);

        viewHolder.a.setAlpha(FULL_ALPHA);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
