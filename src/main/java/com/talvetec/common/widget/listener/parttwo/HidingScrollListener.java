/*
 * Tracks how much of a toolbar-height area has scrolled out of view and reports it on every
 * scroll. When scrolling stops, it snaps the area fully shown or fully hidden. hiddenOffset runs
 * from 0 to toolbarHeight, while scrollY sums every dy as a rough total scroll. onScrolled updates
 * both, and the idle state in onScrollStateChanged decides the snap.
 */
package com.talvetec.common.widget.listener.parttwo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talvetec.common.widget.listener.DimenUtils;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private int toolbarHeight;

    private int hiddenOffset = 0;
    private int scrollY;

    private static final float SHOW_THRESHOLD = 10.0f;
    private static final float HIDE_THRESHOLD = 70.0f;

    private boolean shown = true;

    public HidingScrollListener(Context context) {
        this.toolbarHeight = DimenUtils.getActionBarHeight(context);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //If we have never scroll more than the height of the view
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // When less than one toolbar height has been scrolled in total, the area always snaps
            // back to shown.
            if (scrollY < toolbarHeight) {
                showToolbar();
                return;
            }
            if (shown) {
                // While shown, more than 10 px hidden is enough to snap fully hidden.
                if (hiddenOffset > SHOW_THRESHOLD) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            } else {
                // While hidden, the area snaps back only when over 70 px has been revealed. With a
                // toolbar of 168 and an offset of 90, the revealed 78 exceeds 70, so it shows.
                if ((toolbarHeight - hiddenOffset) > HIDE_THRESHOLD) {
                    showToolbar();
                } else {
                    hideToolbar();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Clamping runs before the report and before dy is added. The reported value stays within
        // 0..toolbarHeight, but the stored one can overshoot by one event's dy until the next
        // call.
        clampHiddenOffset();
        onScrollPositionChanged(hiddenOffset);

        if ((hiddenOffset < toolbarHeight && dy > 0) || (hiddenOffset > 0 && dy < 0)) {
            hiddenOffset += dy;
        }

        // A negative total is reset to 0 for this event instead of adding dy.
        if(scrollY < 0) {
            scrollY = 0;
        }
        else {
            scrollY += dy;
        }
    }

    private void clampHiddenOffset() {
        if (hiddenOffset > toolbarHeight) {
            hiddenOffset = toolbarHeight;
        } else if (hiddenOffset < 0) {
            hiddenOffset = 0;
        }
    }


    /**
     * onShow fires only if the area was at least partly hidden, but the shown flag is set in every
     * case.
     */
    private void showToolbar() {
        if (hiddenOffset > 0) {
            onShow();
            hiddenOffset = 0;
        }
        shown = true;
    }


    private void hideToolbar() {
        if (hiddenOffset < toolbarHeight) {
            onHide();
            hiddenOffset = toolbarHeight;
        }
        shown = false;
    }


    public abstract void onShow();
    public abstract void onScrollPositionChanged(int y);
    public abstract void onHide();
}
