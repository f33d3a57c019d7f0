/*
 * Gives every item the same inset on all four sides, read once from a dimension resource, so
 * neighbouring items sit two margins apart and the outer edges sit one margin in.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.hx.sobu.R;

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(margin, margin, margin, margin);
    }

}
