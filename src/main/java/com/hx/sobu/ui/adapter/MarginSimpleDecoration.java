/*
 * Insets items of a two-column grid with flush outer edges. Even positions get only a right inset
 * and odd positions only a left one, so the middle gap is two margins; top and bottom are one
 * margin each, which puts rows two margins apart.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

public class MarginSimpleDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginSimpleDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            outRect.left=0;
            outRect.right=margin;
            outRect.bottom=margin;
            outRect.top=margin;
        } else {
            outRect.left = margin;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = margin;
        }
    }

}
