/*
 * Layout places the children and sets every click listener, and toggleMenu animates from the
 * positions that layout gave, so the menu needs one layout pass before it can open. Status is the
 * one shared state: layout hides the items while it is CLOSE, toggleMenu flips it and tells both
 * status listeners, and the end of a close animation checks it before hiding an item. Item
 * positions and the closing movement all aim at the button's centre.
 */
package com.talvetec.common.widget.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Menu button at the bottom centre whose items fan out above it in a half circle. The first child
 * is the button; tapping it opens or closes the menu. The other children are the items: tapping
 * one reports its index (from 0) and closes the menu. A tap on the button while the menu is open
 * closes it and asks the host to dismiss.
 */
public class ArcMenu extends ViewGroup implements View.OnClickListener {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    public interface OnMenuStatusChangeListener {
        void onStatusChanged(Status status);
    }

    public interface OnArcMenuListener {
        void onArcMenuStateChanged();

        void onMenuDismissRequested();
    }

    /**
     * Length in milliseconds of every rotate and move animation.
     */
    private static final int DURATION = 300;

    private Status status = Status.CLOSE;
    private int radius;
    private View button;
    private OnMenuItemClickListener itemClickListener;
    private OnMenuStatusChangeListener statusChangeListener;
    private OnArcMenuListener arcMenuListener;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance from the button's centre to each item's centre: 100 dp converted to pixels.
        radius = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnMenuStatusChangeListener(OnMenuStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnArcMenuListener(OnArcMenuListener listener) {
        arcMenuListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the full spec sizes, so the view fills whatever the parent offers, however big the
        // children are.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        button = getChildAt(0);
        // The button is the child at index 0 at the last layout, and its listener is set again on
        // each pass.
        button.setOnClickListener(this);
        int centerX = getMeasuredWidth() / 2;
        int bw = button.getMeasuredWidth();
        int bh = button.getMeasuredHeight();
        // The button sits on the bottom edge, centred across the width.
        int buttonTop = getMeasuredHeight() - bh;
        button.layout(centerX - bw / 2, buttonTop, centerX + bw / 2, buttonTop + bh);
        int centerY = buttonTop + bh / 2;
        int items = getChildCount() - 1;
        for (int i = 0; i < items; i++) {
            final View child = getChildAt(i + 1);
            // Spread over the upper half circle, from left to right.
            double angle = Math.PI * (i + 1) / (items + 1);
            // Items share the half circle equally: with 3 items the angles are 45, 90 and 135
            // degrees, so the first sits up and to the left, the second straight above at radius,
            // and the third up and to the right.
            int cx = (int) (centerX - radius * Math.cos(angle));
            int cy = (int) (centerY - radius * Math.sin(angle));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            child.layout(cx - cw / 2, cy - ch / 2, cx + cw / 2, cy + ch / 2);
            // Layout can run again while the menu is closed, so the items are hidden here until it
            // opens.
            if (status == Status.CLOSE) {
                child.setVisibility(View.GONE);
            }
            final int pos = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(child, pos);
                    }
                    // Closes the menu after an item tap; this path does not ask the host to
                    // dismiss.
                    toggleMenu();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Read before toggleMenu flips the status, so dismissal is asked for only when this tap
        // closed the menu.
        boolean wasOpen = status == Status.OPEN;
        toggleMenu();
        if (wasOpen && arcMenuListener != null) {
            arcMenuListener.onMenuDismissRequested();
        }
    }

    private void toggleMenu() {
        boolean opening = status == Status.CLOSE;
        // Turns the button 45 degrees on open and back on close; fillAfter keeps the end angle
        // once the animation is over.
        RotateAnimation rotate = new RotateAnimation(opening ? 0 : 45, opening ? 45 : 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(DURATION);
        rotate.setFillAfter(true);
        if (button != null) {
            button.startAnimation(rotate);
        }
        for (int i = 1; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Offset from the item's centre to the button's centre; an item centred at (40, 60)
            // and a button centred at (100, 160) give dx 60 and dy 100.
            int dx = button == null ? 0 : button.getLeft() + button.getWidth() / 2 - (child.getLeft() + child.getWidth() / 2);
            int dy = button == null ? 0 : button.getTop() + button.getHeight() / 2 - (child.getTop() + child.getHeight() / 2);
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation move = opening ? new TranslateAnimation(dx, 0, dy, 0) : new TranslateAnimation(0, dx, 0, dy);
            move.setDuration(DURATION);
            set.addAnimation(move);
            // Made visible before its animation starts, so the item is seen flying out from the
            // button.
            if (opening) {
                child.setVisibility(View.VISIBLE);
            } else {
                set.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Checked again so that an item reopened before this close animation
                        // finished stays visible.
                        if (status == Status.CLOSE) {
                            child.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            // Items ignore taps from the start of closing until the menu opens again.
            child.setClickable(opening);
            child.startAnimation(set);
        }
        // The status flips after the animations start, and both listeners are then told the new
        // state.
        status = opening ? Status.OPEN : Status.CLOSE;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(status);
        }
        if (arcMenuListener != null) {
            arcMenuListener.onArcMenuStateChanged();
        }
    }
}
