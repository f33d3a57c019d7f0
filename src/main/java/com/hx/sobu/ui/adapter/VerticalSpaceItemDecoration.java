/*
 * Adds a fixed bottom gap below every RecyclerView item and leaves the other sides of the offset
 * rectangle untouched.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpacing;


    public VerticalSpaceItemDecoration(Context context) {
        // Resolved to pixels once here, so each item gets the same bottom gap with no further
        // lookups.
        bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.vertical_item_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
    }

}
