/*
 * Sets the spacing around each child of a RecyclerView by its adapter position, with no side
 * margins in any case. Position 0 gets only a bottom margin, position items.size()+1 gets none,
 * and every other position gets top and bottom margins. For example, with three items, positions 1
 * to 3 get both and position 4 gets none.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

import java.util.List;

public class DynamDetailMarginDecoration extends RecyclerView.ItemDecoration {
    List items;
    private int margin;

    public DynamDetailMarginDecoration(Context mAct,List items) {
        this.items = items;
        margin = mAct.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every branch below overwrites these four defaults.
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
        outRect.top = margin;

        int position = parent.getChildAdapterPosition(view);

        if(position == items.size()+1){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if(position == 0){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = 0;
        }else{
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = margin;
        }

    }
}
