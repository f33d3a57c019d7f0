/*
 * Sets item insets for a two-column grid. Even positions get no left inset and odd positions no
 * right inset, so the outer edges are flush and the inner gap is two margins; the first row gets a
 * doubled top inset.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

public class MarginNewNonHeaderDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginNewNonHeaderDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.product_detail_item_padding);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
        outRect.top = margin;

        // With a margin of 8 px, position 0 gets left 0, right 8, top 16 and bottom 8, and
        // position 3 gets left 8, right 0, top 8 and bottom 8.
        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            outRect.left = 0;
            outRect.right = margin;
            outRect.bottom = margin;
            outRect.top = margin;

            if(position == 0) {
                outRect.top = margin * 2;
            }
        } else {
            outRect.left = margin;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = margin;
            if(position == 1) {
                outRect.top = margin * 2;
            }
        }
    }
}
