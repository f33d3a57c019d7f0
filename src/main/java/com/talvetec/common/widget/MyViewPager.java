/*
 * When scrollable is false, both touch hooks return false before ViewPager sees the event, so no
 * drag starts and the touch is left to children or parents.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by swipe can be switched off; setCurrentItem still works.
 */
public class MyViewPager extends ViewPager {
    /**
     * Starts true and is read on every touch event, so a change takes effect with the next
     * gesture.
     */
    private boolean scrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
