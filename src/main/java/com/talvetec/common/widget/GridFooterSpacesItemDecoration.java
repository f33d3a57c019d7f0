package com.talvetec.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Grid gaps for the cells of the given list; the cell after them (the add button) gets the same
 * gaps, counted as the next cell.
 */
public class GridFooterSpacesItemDecoration extends GridSpacesItemDecoration {
    private final List<?> items;

    public GridFooterSpacesItemDecoration(int space, List<?> items) {
        super(space);
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position > items.size()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setCellOffsets(outRect, view, position, parent);
    }
}
