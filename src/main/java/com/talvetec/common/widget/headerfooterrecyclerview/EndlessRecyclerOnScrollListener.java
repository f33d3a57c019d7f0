package com.talvetec.common.widget.headerfooterrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Scroll listener that asks for the next page when the list comes to rest with its last row in
 * view. Pages override onLoadNextPage; onPageChanged reports how many times that has happened and
 * onStateChanged passes on the scroll state.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisibleItemPosition;
    private int currentPage;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggered.findLastVisibleItemPositions(null);
            int max = positions.length > 0 ? positions[0] : 0;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            lastVisibleItemPosition = max;
        }
        onScrollChanged(dy);
        onScrollOffset(recyclerView.computeVerticalScrollOffset());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onStateChanged(newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= totalItemCount - 1) {
            onReachBottom();
            currentPage++;
            onPageChanged(currentPage);
            onLoadNextPage(recyclerView);
        }
    }

    public void onStateChanged(int newState) {
    }

    public void onPageChanged(int currentPage) {
    }

    public void onLoadNextPage(View view) {
    }

    /** The list came to rest with its last row in view. */
    public void onReachBottom() {
    }

    /** dy of the last scroll step. */
    public void onScrollChanged(int dy) {
    }

    /** The list's vertical scroll offset after the last scroll step. */
    public void onScrollOffset(int y) {
    }

    public int getLastVisiblePosition() {
        return lastVisibleItemPosition;
    }
}
