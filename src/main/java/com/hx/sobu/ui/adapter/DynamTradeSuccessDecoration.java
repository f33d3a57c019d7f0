/*
 * Spaces children by adapter position. Position 0 gets no spacing; odd positions get a right
 * margin and even positions a left margin, both with top and bottom margins.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.R;

import java.util.List;

public class DynamTradeSuccessDecoration extends RecyclerView.ItemDecoration {
    List items;
    private int margin;

    public DynamTradeSuccessDecoration(Context mAct,List items) {
        this.items = items;
        // margin is read once, in pixels, from the dymanic_item_margin dimension.
        margin = mAct.getResources().getDimensionPixelSize(R.dimen.dymanic_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);



        if(position == 0){
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }else if(position%2 == 1){
            outRect.left = 0;
            outRect.right = margin;
            outRect.bottom = margin;
            outRect.top = margin;
        }else{
            outRect.left = margin;
            outRect.right = 0;
            outRect.bottom = margin;
            outRect.top = margin;
        }

    }
}
