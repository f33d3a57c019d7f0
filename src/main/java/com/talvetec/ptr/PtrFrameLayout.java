/*
 * Moves header and content together by one offset applied in onLayout: the content's top sits
 * offset pixels down, and the header's bottom sits at the content's top. onInterceptTouchEvent
 * starts a drag on a mostly vertical downward move past the touch slop, while the content is at
 * its top and no refresh runs. onTouchEvent turns finger travel into offset, damped by RESISTANCE,
 * and reports pull or release state. On lift, onRelease either holds the header open and calls the
 * handler or slides back; refreshComplete slides back by the same animateTo path.
 */
package com.talvetec.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. It holds one content view and an optional header above it. When the
 * content is scrolled to its top, pulling down moves both; letting go past the header height
 * starts a refresh: the header stays in view and the handler's onRefreshBegin(frame) is called. The page calls
 * refreshComplete() when its data has arrived, and the content slides back up.
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * Finger travel is divided by this, so a 170 px pull moves the content 100 px.
     */
    private static final float RESISTANCE = 1.7f;
    private static final int DURATION = 200;

    protected View headerView;
    private View contentView;
    private PtrHandler handler;
    /**
     * Pixels the content is pushed down from its rest position; setOffset clamps drags at 0 and
     * animations only target 0 or the header height.
     */
    private int offset;
    /**
     * Set by a release past the header height and cleared by refreshComplete; while it is set, no
     * new drag starts.
     */
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Y of the last handled move; each move adds only the change since then.
     */
    private float lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child that is not the header becomes the content, and the header is brought to
        // the front so it draws over the content.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                contentView = getChildAt(i);
            }
        }
        if (headerView != null) {
            headerView.bringToFront();
        }
    }

    /**
     * Looks the content up lazily for layouts built in code, where onFinishInflate does not run.
     */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                }
            }
        }
        return contentView;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setOnRefreshListener(PtrHandler handler) {
        setPtrHandler(handler);
    }

    public void setRefreshHandler(PtrHandler handler) {
        setPtrHandler(handler);
    }

    /** Ends the refresh and slides the content back to the top. */
    public void refreshComplete() {
        refreshing = false;
        // COMPLETE is shown only while the header is still in view; otherwise the frame goes
        // straight to idle.
        onStateChanged(offset > 0 ? STATE_COMPLETE : STATE_IDLE);
        animateTo(0);
    }

    public void finishRefresh() {
        refreshComplete();
    }

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULL = 1;
    protected static final int STATE_RELEASE = 2;
    protected static final int STATE_REFRESHING = 3;
    protected static final int STATE_COMPLETE = 4;

    /** Lets a subclass show the state in its header. */
    protected void onStateChanged(int state) {
    }

    private int headerHeight() {
        if (headerView != null && headerView.getMeasuredHeight() > 0) {
            return headerView.getMeasuredHeight();
        }
        // A 60dp fallback applies when there is no header or it has not been measured yet.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int height;
            if (child == headerView) {
                // The header is measured with an unconstrained height so it keeps its own
                // wrap-content height.
                height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            }
            child.measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView) {
                int h = child.getMeasuredHeight();
                // The header lies just above the content; at offset 0 it sits wholly above the top
                // padding, out of view.
                child.layout(left, top + offset - h, left + child.getMeasuredWidth(), top + offset);
            } else {
                child.layout(left, top + offset, left + child.getMeasuredWidth(), top + offset + child.getMeasuredHeight());
            }
        }
    }

    private boolean contentCanScrollUp() {
        View content = content();
        return content != null && ViewCompat.canScrollVertically(content, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // The move must be downward, past the slop, more vertical than horizontal, and the
                // content must be unable to scroll further up.
                if (!refreshing && dy > touchSlop && Math.abs(dy) > Math.abs(dx) && !contentCanScrollUp()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the down event when a drag is running, the header is showing, or the
                // content is at its top, so later moves reach this view even if no child consumed
                // the down.
                return dragging || offset > 0 || (content() != null && !contentCanScrollUp());
            case MotionEvent.ACTION_MOVE:
                // A move arriving here without an earlier intercept reruns the intercept checks to
                // start a drag; if they fail, the event is refused.
                if (!dragging && !onInterceptTouchEvent(ev)) {
                    return false;
                }
                // E.g. a 34 px move adds 20 px of offset; upward moves shrink it, and the result
                // is clamped at 0.
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                setOffset(Math.max(0, (int) (offset + dy)));
                // The header switches to its release wording once the offset reaches the header
                // height.
                onStateChanged(offset >= headerHeight() ? STATE_RELEASE : STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void onRelease() {
        // At or past the header height, the content settles at exactly that height, so the header
        // stays fully shown during the refresh.
        if (offset >= headerHeight()) {
            refreshing = true;
            onStateChanged(STATE_REFRESHING);
            animateTo(headerHeight());
            if (handler != null) {
                handler.onRefreshBegin(this);
            }
        } else {
            onStateChanged(STATE_IDLE);
            animateTo(0);
        }
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private void animateTo(int target) {
        // Any running slide is cancelled first, so two animators never change offset at once.
        if (animator != null) {
            animator.cancel();
        }
        // No animation starts when the offset is already at the target.
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running slide so it no longer updates the offset of a view that has left the
        // window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
