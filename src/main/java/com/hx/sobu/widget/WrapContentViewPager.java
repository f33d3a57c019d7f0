/*
 * ViewPager that always measures as a square whose side is its resolved width. It passes that
 * exact size to the superclass for both dimensions, so pages are laid out square too.
 * onSizeChanged likewise forwards the width as the height.
 */
package com.hx.sobu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact width of 1080 gives a 1080x1080 pager whatever the height spec
        // says.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int square = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
