/*
 * A MyViewPager that calls setScrollable(false) in each constructor. It also survives an
 * IllegalArgumentException thrown while deciding whether to intercept a touch.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends MyViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScrollable(false);
    }

    public PhotoViewPager(Context context) {
        super(context);
        this.setScrollable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Such an exception is printed and counted as not intercepting, so the event goes on to
        // the child views.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
