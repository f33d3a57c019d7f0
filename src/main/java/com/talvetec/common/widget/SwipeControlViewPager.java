package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the product manager tabs. The tabs are switched from the tab bar, so swiping between
 * them is off.
 */
public class SwipeControlViewPager extends MyViewPager {

    public SwipeControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollable(false);
    }
}
