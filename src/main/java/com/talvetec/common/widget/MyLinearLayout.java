/*
 * A LinearLayout that ignores its height spec and measures height with the width's spec, so with
 * an exact width the height comes out equal and the layout is square.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout{

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context) {
        super(context);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用与宽度相同的测量规格
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
