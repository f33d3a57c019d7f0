/*
 * Measures the way ImageView would, but with the height constraint replaced by the width's.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as tall as it is wide.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides get the width spec, so an exact width of 200 px yields a 200 by 200 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
