/*
 * A LinearLayout whose measured width is capped at a limit worked out once, at construction, from
 * the screen width. Any wider width spec is shrunk to that limit and keeps its mode.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hx.sobu.util.EventTracker;

/**
 * 限制指定尺寸的LinearLayout
 */
public class MeasureLayout extends LinearLayout {

    private int availableWidth;
    private int reservedWidth = 40;
    private int reservedMargin = 65;

    public MeasureLayout(Context context) {
        super(context);
        computeAvailableWidth(context);
    }

    public MeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeAvailableWidth(context);
    }

    public MeasureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        computeAvailableWidth(context);
    }

    /**
     * Limit = screen width minus current horizontal padding minus (40 + 65) dp times density.
     * Example: 1080 px at density 3 with no padding gives 1080 - 315 = 765 px. reservedWidth is
     * overwritten with the pixel value.
     */
    private void computeAvailableWidth(Context context) {
        availableWidth = EventTracker.getScreenWidth(context) - this.getPaddingRight() - this.getPaddingLeft();
        reservedWidth = (int)((reservedWidth + reservedMargin) * EventTracker.getDensity(context));
        availableWidth -= reservedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newWidthMeasureSpec = widthMeasureSpec;
        // Specs already within the limit pass through unchanged.
        if(sizeWidth > availableWidth) {
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, modeWidth);
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }
}
