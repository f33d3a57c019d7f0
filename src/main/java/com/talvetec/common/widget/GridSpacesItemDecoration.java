/*
 * Item decoration that gives grid cells equal gaps, with outer gaps matching the inner ones.
 * getItemOffsets skips views that are detached or span the full width and sends the rest to
 * setCellOffsets. setCellOffsets reads the span count and column from the layout manager and its
 * params, then splits the space between the left and right sides by column. Subclasses reuse
 * spanCount, isFullSpan, column and setCellOffsets while deciding for themselves which positions
 * count as cells.
 */
package com.talvetec.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps of the given size between the cells of a grid, with the outer gaps as wide as the
 * inner ones. Rows that span the whole width (headers, footers) get no gaps.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    protected final int space;

    public GridSpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Layout managers other than GridLayoutManager and StaggeredGridLayoutManager count as one
     * column.
     */
    protected static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    /** True for a row that covers every column of the grid. */
    protected static boolean isFullSpan(View view, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params instanceof GridLayoutManager.LayoutParams) {
            // A span equal to the span count covers the row. Requiring more than one column keeps
            // every cell of a single-column grid from being treated as a full-width row.
            return ((GridLayoutManager.LayoutParams) params).getSpanSize() == spanCount(parent) && spanCount(parent) > 1;
        }
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan();
        }
        return false;
    }

    /**
     * Prefers the span index from the layout params; a negative index falls back to position
     * modulo the span count, which is right only when every cell spans one column.
     */
    protected static int column(View view, int position, int spanCount) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params instanceof GridLayoutManager.LayoutParams) {
            int index = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
            if (index >= 0) {
                return index;
            }
        } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            int index = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
            if (index >= 0) {
                return index;
            }
        }
        return position % spanCount;
    }

    /** Sets the gaps of the cell at position, counted among the grid's cells. */
    protected void setCellOffsets(Rect outRect, View view, int cellPosition, RecyclerView parent) {
        int spanCount = spanCount(parent);
        int column = column(view, cellPosition, spanCount);
        // Each cell gets a total side space of space / spanCount * (spanCount + 1), so cell widths
        // stay equal. With a space of 30 in 3 columns, the left and right offsets are 30 and 10,
        // then 20 and 20, then 10 and 30. Neighbours then sit 10 + 20 = 30 apart, and the outer
        // edges are also 30.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap. Every row gets a bottom gap, which makes the gap
        // between rows and the bottom edge one space each.
        if (cellPosition < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has no adapter position (-1), and it gets no offsets along with
        // full-width rows.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || isFullSpan(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setCellOffsets(outRect, view, position, parent);
    }
}
