/*
 * A ViewPager that tracks the latest disallow-intercept request so that multi-finger events can
 * still be intercepted.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 支持多点触摸的ViewPager
 */
public class MultiTouchViewPager extends ViewPager {

    private boolean disallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the flag in step with every request, including those from children, before passing it
     * on.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        //多点触控时临时允许父布局拦截事件
        boolean result = false;
        // With two or more pointers while intercepting is disallowed, the flag is cleared for this
        // dispatch only, so this pager and its ancestors may intercept it. It is then set again to
        // restore the child's request.
        if(ev.getPointerCount()>1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            result = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }
}
