/*
 * Tells a subclass to hide or show something as a RecyclerView scrolls. It forces show whenever
 * the first item is the top visible one.
 */
package com.talvetec.common.widget.listener.partone;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int SCROLL_THRESHOLD = 15;
    private int        scrolledDistance = 0;
    private boolean    visible          = true;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // The cast fails for layout managers that are not LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int totalRange = layoutManager.findFirstVisibleItemPosition();
        if (totalRange == 0) {
            if (!visible) {
                onShow();
                visible = true;
            }
        } else if (scrolledDistance > SCROLL_THRESHOLD && visible) {
            onHide();
            visible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -SCROLL_THRESHOLD && !visible) {
            onShow();
            visible = true;
            scrolledDistance = 0;
        }
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
