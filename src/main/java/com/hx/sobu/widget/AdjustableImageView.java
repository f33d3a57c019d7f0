/*
 * Image view that sizes its free dimension from the drawable's intrinsic aspect ratio, but only
 * when adjust-view-bounds is on and exactly one dimension is fixed by the parent.
 * setAdjustViewBounds mirrors the flag into a field that onMeasure reads. isInDelayedParent then
 * decides whether the computed size may exceed the size the parent offers. In every other case
 * measuring falls back to the superclass.
 */
package com.hx.sobu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 继承自 AppCompatImageView，开启 adjustViewBounds 时按图片宽高比测量尺寸。
 */
public class AdjustableImageView extends AppCompatImageView {

    /**
     * Copy of the flag last passed to setAdjustViewBounds; onMeasure reads it.
     */
    boolean adjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Stored before delegating, so onMeasure sees the same value the superclass uses.
        this.adjustViewBounds = adjustViewBounds;

        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // With no drawable there is no aspect ratio to follow, so default measuring applies.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustViewBounds) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            // Width follows height, using integer math that truncates. For example, a 200x100
            // drawable with an exact height of 300 gets 300 * 200 / 100 = 600 px of width.
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) { // Fixed Height & Adjustable Width
                int parentWidth = heightSize * dw / dh;

                // Inside a parent that delays child pressed state, the full computed width is
                // kept. Otherwise it is capped at the width the parent offers.
                if (isInDelayedParent()) {
                    setMeasuredDimension(parentWidth, heightSize);
                } else {
                    setMeasuredDimension(Math.min(parentWidth, widthSize), Math.min(heightSize, heightSize));
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) { // Fixed Width & Adjustable Height
                // Height follows width. For example, a 200x100 drawable with an exact width of 400
                // gets 400 * 100 / 200 = 200 px of height, capped at the offered height unless
                // inside a delaying parent.
                int parentHeight = widthSize * dh / dw;

                if (isInDelayedParent()) {
                    setMeasuredDimension(widthSize, parentHeight);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(parentHeight, heightSize));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Walks up the ancestors and returns true at the first ViewGroup whose
     * shouldDelayChildPressedState() is true. The loop ends at the first parent that is not a
     * ViewGroup.
     */
    private boolean isInDelayedParent() {
        ViewParent parent = getParent();

        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }

            parent = parent.getParent();
        }

        return false;
    }
}
