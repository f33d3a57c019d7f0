/*
 * Leaves the item at adapter position 0 with no inset and alternates side insets for the rest. Odd
 * positions get a right inset and even positions a left one, so items 1 and 2 placed side by side
 * share a gap of two margins, with no inset at their outer edges; all items after position 0 get
 * one margin at top and bottom.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

public class MarginSnapBorderDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginSnapBorderDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left=0;
            outRect.right=0;
            outRect.bottom=0;
            outRect.top=0;
        } else if(position % 2 == 1) {
            outRect.right=margin;
            outRect.bottom=margin;
            outRect.top=margin;
            outRect.left=0;
        }else{
            outRect.left=margin;
            outRect.right=0;
            outRect.bottom=margin;
            outRect.top=margin;
        }
    }

}
