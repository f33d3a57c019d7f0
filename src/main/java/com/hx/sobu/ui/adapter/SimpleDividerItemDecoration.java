/*
 * Decorates a RecyclerView. getItemOffsets leaves the first adapter item flush and gives every
 * other item the same offset on all four sides. onDrawOver runs two drawing passes over the
 * attached children after they are drawn. The inset size is computed once, in the constructor,
 * from the screen width.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.sobu.util.EventTracker;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int spacing;
    private int insetSize;

    public SimpleDividerItemDecoration(Context context) {
        // For example, a screen 1080 px wide at density 3 gives 1080 - 90 = 990 px, and the inset
        // is 990 / 3 = 330 px, a third of the width left after removing 30 dp.
        float density = EventTracker.getDensity(context);
        int widthPix = EventTracker.getScreenWidth(context)-(int) (density * 30);
        insetSize = (widthPix/3);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run on each draw, over only the children attached at that moment.
        drawDividers(c, parent);
        drawDividersForChildren(c, parent);
    }
    public void drawDividers(Canvas c, RecyclerView parent) {
        // Returns early when there are no attached children or no drawable to draw.
        if (parent.getChildCount() == 0 || divider == null)
            return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            divider.setBounds(insetSize, insetSize, insetSize, insetSize);
            divider.draw(c);
        }
    }
    public void drawDividersForChildren(Canvas c, RecyclerView parent) {
        if (divider == null)
            return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            divider.setBounds(insetSize, insetSize, insetSize, insetSize);
            divider.draw(c);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This reads the adapter position, so the item at position 0 gets no offset even when it
        // scrolls back into view. A view being removed reports NO_POSITION and takes the spaced
        // branch.
        if(parent.getChildAdapterPosition(view)==0){
            outRect.set(0, 0, 0, 0);
        }else{
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
