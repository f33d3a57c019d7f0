/*
 * Stacks its first two children as full-size pages, one directly below the other, and moves them
 * by laying them out at base() plus offset. onInterceptTouchEvent takes a vertical drag once it
 * passes the touch slop and the visible page can no longer scroll that way. onTouchEvent then
 * follows the finger in one direction only, and finishDrag animates offset to its rest value and
 * commits the new status. status and offset together give the pages' position, and offset is reset
 * to 0 exactly when status is committed, so the pages never jump.
 */
package com.talvetec.common.widget.slidedetails;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages on top of each other, each as tall as the layout: the front (first child) and the
 * details (second child). Pulling up at the end of the front slides the details in (OPEN);
 * pulling down at the top of the details slides back (CLOSE). The listener hears of each change.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * Fraction of the layout height a drag must pass to switch pages; a shorter drag slides back.
     */
    private static final float THRESHOLD = 0.2f;

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private final int touchSlop;
    private float downY;
    /**
     * Shift in pixels from the rest position of the current status, set by the finger or by the
     * slide animation.
     */
    private float offset;
    private boolean dragging;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured to exactly the layout's own size, so each page is as tall as the
        // layout.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    private float base() {
        // When open, both pages are shifted up by one full height so the second page fills the
        // view.
        return status == Status.OPEN ? -getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) (base() + offset);
        // Children after the second are not laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // An upward drag on the front page is taken only when its scrolling content is
                // already at the bottom; the downward case below mirrors this for the details page
                // at its top.
                if (status == Status.CLOSE && dy < -touchSlop && !ViewCompat.canScrollVertically(scrollTarget(getChildAt(0)), 1)) {
                    dragging = true;
                } else if (status == Status.OPEN && dy > touchSlop && !ViewCompat.canScrollVertically(scrollTarget(getChildAt(1)), -1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** The view that scrolls inside a page: the page itself or its first scrollable child. */
    private View scrollTarget(View page) {
        // A page that scrolls itself, or that is not a group, is its own target; otherwise the
        // first direct child able to scroll either way is used, searching one level deep only.
        if (ViewCompat.canScrollVertically(page, 1) || ViewCompat.canScrollVertically(page, -1) || !(page instanceof ViewGroup)) {
            return page;
        }
        ViewGroup group = (ViewGroup) page;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (ViewCompat.canScrollVertically(child, 1) || ViewCompat.canScrollVertically(child, -1)) {
                return child;
            }
        }
        return page;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only if intercepting has already started a drag.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dy = ev.getY() - downY;
                    // Clamped so a closed layout only moves up and an open one only down; e.g. a
                    // 30 px pull down while closed leaves offset at 0.
                    offset = status == Status.CLOSE ? Math.min(0, dy) : Math.max(0, dy);
                    requestLayout();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    finishDrag();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void finishDrag() {
        final Status target;
        // E.g. with a height of 1000 px the drag must exceed 200 px to switch.
        if (Math.abs(offset) > getMeasuredHeight() * THRESHOLD) {
            target = status == Status.CLOSE ? Status.OPEN : Status.CLOSE;
        } else {
            target = status;
        }
        // end is relative to the old base: -height from closed reaches the open position, +height
        // from open reaches the closed one, and 0 returns to where the drag began.
        float end = target == status ? 0 : (target == Status.OPEN ? -getMeasuredHeight() : getMeasuredHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Moving the shift into status keeps the pages still: the new base plus a zero
                // offset equals the old base plus end.
                offset = 0;
                if (target != status) {
                    status = target;
                    if (listener != null) {
                        listener.onStatusChanged(status);
                    }
                }
                requestLayout();
            }
        });
        animator.start();
    }
}
