package com.talvetec.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the given space around each cell, so neighbouring cells are one space apart. itemCount is
 * the number of cells the page had when it made the decoration.
 */
public class GridNormalSpacesItemDecoration extends GridSpacesItemDecoration {
    private final int itemCount;

    public GridNormalSpacesItemDecoration(int space, int itemCount) {
        super(space);
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
