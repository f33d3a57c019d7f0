/*
 * The scroll offset in pixels is the single record of position: drags and the settle animator
 * change it and call requestLayout, and onLayout rebuilds the visible children from it on every
 * pass, reusing the last pass's views as convert views. Row height comes from the adapter's first
 * view in onMeasure, so layout and touch do nothing until that has run. The selection reported to
 * the listener changes only through setAdapter, setSelection, the data observer and a settle
 * animation that ends without being cancelled.
 */
package com.talvetec.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of adapter rows with the selected row in the middle. Dragging scrolls it; when
 * it comes to rest it settles on the nearest row and reports that row as selected.
 */
public class TosGallery extends TosAdapterView<SpinnerAdapter> {

    /** Size of one row, given by the adapter's views. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private SpinnerAdapter adapter;
    /**
     * Holds the children of the last layout pass, which are handed to the adapter as convert views
     * and dropped when the pass ends.
     */
    private final List<View> recycled = new ArrayList<View>();
    /**
     * Maps each child now laid out to its adapter position; select uses it to find the view to
     * report, and onLayout clears and refills it.
     */
    private final java.util.HashMap<View, Integer> positions = new java.util.HashMap<View, Integer>();
    /**
     * Height of every row in pixels, taken once from the first adapter view; 0 means it has not
     * been measured yet.
     */
    private int itemHeight;
    /**
     * Pixels scrolled from row 0: row n is centred when scroll equals n * itemHeight.
     */
    private float scroll;
    /**
     * -1 while nothing is selected.
     */
    private int selected = -1;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // When rows were removed past the selection, jump to the last row; for example,
            // selected 7 with 5 rows left gives row 4.
            if (adapter != null && selected >= adapter.getCount()) {
                setSelection(Math.max(0, adapter.getCount() - 1));
            } else if (adapter != null && selected < 0 && adapter.getCount() > 0) {
                // A list that was empty now has rows, so the first row is selected.
                select(0);
            }
            requestLayout();
            invalidate();
        }
    };

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Stops listening to the old adapter so its changes no longer move this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resetting selected to -1 makes select(0) below count as a change, so the listener hears
        // of it.
        scroll = 0;
        selected = -1;
        requestLayout();
        if (adapter != null && adapter.getCount() > 0) {
            select(0);
        }
    }

    @Override
    public void setSelection(int position) {
        if (animator != null) {
            animator.cancel();
        }
        // max(1, itemHeight) leaves scroll equal to the position before rows are measured;
        // onMeasure then multiplies it by itemHeight.
        scroll = position * Math.max(1, itemHeight);
        select(position);
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void select(int position) {
        // Positions outside the adapter are ignored and leave the current selection as it was.
        if (position < 0 || position >= count()) {
            return;
        }
        boolean changed = position != selected;
        selected = position;
        if (changed && onItemSelectedListener != null) {
            View view = null;
            // Looks for the child laid out at this position; view stays null when that row is out
            // of view.
            for (int i = 0; i < getChildCount(); i++) {
                Integer shown = positions.get(getChildAt(i));
                if (shown != null && shown == position) {
                    view = getChildAt(i);
                }
            }
            onItemSelectedListener.onItemSelected(this, view, position, adapter.getItemId(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the first measure that finds rows sets itemHeight; later changes to the row views
        // do not change it.
        if (itemHeight == 0 && count() > 0) {
            View first = adapter.getView(0, null, this);
            ViewGroup.LayoutParams params = first.getLayoutParams();
            // A positive fixed height in the view's layout params is used as is; otherwise the
            // view is measured no wider than this view, with unbounded height.
            if (params != null && params.height > 0) {
                itemHeight = params.height;
            } else {
                first.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = first.getMeasuredHeight();
            }
            if (selected > 0) {
                scroll = selected * itemHeight;
            }
        }
        // Asks for five rows of height, so 48 px rows want 240 px; the parent's spec can trim or
        // replace that.
        int height = resolveSize(itemHeight * 5, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every pass starts from nothing: the last pass's children become convert views before all
        // are removed.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        positions.clear();
        if (count() == 0 || itemHeight <= 0) {
            return;
        }
        int width = r - l;
        float center = (b - t) / 2f;
        // Picks the rows that can reach the view; with height 240, itemHeight 48 and scroll 96
        // (row 2 centred), center is 120, first is 0 and last is ceil(216/48) = 5, capped at count
        // - 1.
        int first = Math.max(0, (int) Math.floor((scroll - center) / itemHeight));
        int last = Math.min(count() - 1, (int) Math.ceil((scroll + center) / itemHeight));
        for (int position = first; position <= last; position++) {
            View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View child = adapter.getView(position, convert, this);
            positions.put(child, position);
            // Passing true for preventRequestLayout adds the child without asking for yet another
            // layout pass.
            addViewInLayout(child, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight), true);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            // Row top is the centre minus half a row, plus the row's offset minus scroll; with the
            // numbers above, row 2 gets 120 - 24 + 96 - 96 = 96.
            int top = (int) (center - itemHeight / 2f + position * itemHeight - scroll);
            child.layout(0, top, width, top + itemHeight);
        }
        // Convert views the adapter did not reuse are dropped.
        recycled.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows or no row height yet, the touch is not taken and goes to other views.
        if (count() == 0 || itemHeight <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                // Keeps parents, such as a scrolling page around the wheel, from taking over the
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down pulls the content down, so scroll drops by the distance
                // travelled; it is clamped between row 0 and the last row.
                scroll = clamp(scroll - (event.getY() - lastY));
                lastY = event.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second; a quarter of it, reversed like the drag, is
                // added as fling distance, so an upward flick at 800 px/s adds 200 px.
                float fling = -velocityTracker.getYVelocity() * 0.25f;
                velocityTracker.recycle();
                velocityTracker = null;
                settle(clamp(scroll + fling));
                return true;
            default:
                return true;
        }
    }

    private float clamp(float value) {
        // Limits scroll to the range from row 0 to the last row centred; 10 rows of 48 px give 0
        // to 432.
        return Math.max(0, Math.min(value, (count() - 1) * itemHeight));
    }

    private void settle(float target) {
        // Finds the row nearest the target; a target of 130 with 48 px rows rounds 2.71 up to row
        // 3, which is scroll 144.
        final int position = Math.round(target / itemHeight);
        animator = ValueAnimator.ofFloat(scroll, position * itemHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scroll = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Set when a new touch or setSelection cancels this run; onAnimationEnd still fires
            // after a cancel, so the flag keeps an interrupted run from selecting.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled) {
                    select(position);
                }
            }
        });
        animator.start();
    }
}
