package com.talvetec.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Grid gaps for a list that has full-width header and footer rows: those rows get no gaps and the
 * cells are counted from the first one after the headers.
 */
public class GridHeaderFooterSpacesItemDecoration extends GridSpacesItemDecoration {
    private final List<?> items;

    public GridHeaderFooterSpacesItemDecoration(int space, List<?> items) {
        super(space);
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || isFullSpan(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Rows the adapter has beyond the list's items are the header and footer rows; the cells
        // follow the single header row when there is one.
        RecyclerView.Adapter adapter = parent.getAdapter();
        int headers = adapter != null && adapter.getItemCount() > items.size() ? 1 : 0;
        setCellOffsets(outRect, view, Math.max(0, position - headers), parent);
    }
}
