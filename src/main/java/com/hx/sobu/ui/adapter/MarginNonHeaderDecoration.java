/*
 * Insets items of a two-column grid so the gaps come out even. Even positions get a double left
 * inset and odd ones a double right inset, while top and bottom stay at one margin.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

public class MarginNonHeaderDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginNonHeaderDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
        outRect.top = margin;

        int position = parent.getChildAdapterPosition(view);
        // With a margin of 4 px, a row's outer edges each get 8 px and the gap between its two
        // items is 4 + 4 = 8 px.
        if (position % 2 == 0) {
            outRect.left = margin * 2;
            outRect.right = margin;
            outRect.bottom = margin;
            outRect.top = margin;
        } else {
            outRect.left = margin;
            outRect.right = margin * 2;
            outRect.bottom = margin;
            outRect.top = margin;
        }
    }

}
