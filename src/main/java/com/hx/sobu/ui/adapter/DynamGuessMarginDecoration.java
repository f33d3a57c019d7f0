/*
 * Sets spacing for a two-column arrangement by adapter position, placing the inner margin on the
 * side facing the other column. Odd positions get a right margin and even positions a left one,
 * and positions 1 and 2 have no top margin. Position 0 and position items.size()+1 get no spacing.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

import java.util.List;

public class DynamGuessMarginDecoration extends RecyclerView.ItemDecoration {

    List items;
    private int margin;

    public DynamGuessMarginDecoration(Context mAct,List items) {
        this.items = items;
        margin = mAct.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // These defaults survive only for a position that matches no branch, such as -1 for a view
        // without an adapter position, since -1 % 2 is -1 in Java.
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
        outRect.top = margin;

        int position = parent.getChildAdapterPosition(view);

        // Checked first, so with one item position 2 gets no spacing rather than the position-2
        // case.
        if(position == items.size()+1){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if(position == 1){
            outRect.left = 0;
            outRect.right = margin;
            outRect.bottom = margin;
            outRect.top = 0;
        }else if(position == 2){
            outRect.left = margin;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = 0;
        }else if(position == 0){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if(position%2 == 1){
            outRect.left = 0;
            outRect.right = margin;
            outRect.bottom = margin;
            outRect.top = margin;
        }else if(position%2 == 0){
            outRect.left = margin;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = margin;
        }

    }
}
