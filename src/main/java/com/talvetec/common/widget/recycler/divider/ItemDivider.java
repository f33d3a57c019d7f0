/*
 * Reserves and paints a divider after each row that hasLine accepts. getItemOffsets widens that
 * row's bottom edge (vertical list) or right edge (horizontal list) by size. onDraw then fills
 * that gap with paint across the list's width or height inside its padding. Subclasses change only
 * hasLine to move the line, as FootDivider does.
 */
package com.talvetec.common.widget.recycler.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and thickness between the rows of a list (after every row but the
 * last). orientation is the list's: LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    protected final int size;
    protected final int orientation;

    public ItemDivider(Context context, int colorRes, int sizeRes, int orientation) {
        paint.setColor(context.getResources().getColor(colorRes));
        // A dimension that resolves to zero or less still gives a one-pixel line.
        this.size = Math.max(1, context.getResources().getDimensionPixelSize(sizeRes));
        this.orientation = orientation;
    }

    /** Whether the row at position gets a line after it. */
    protected boolean hasLine(int position, int itemCount) {
        return position >= 0 && position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view whose adapter position is RecyclerView.NO_POSITION (-1), such as one being
        // removed, fails hasLine and gets no gap.
        if (hasLine(position, state.getItemCount())) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, size);
            } else {
                outRect.set(0, 0, size, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent.getChildAdapterPosition(child), state.getItemCount())) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's bottom edge, inside the gap getItemOffsets
                // reserved; e.g. a row ending at y 120 with size 2 is painted over 120 to 122.
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
