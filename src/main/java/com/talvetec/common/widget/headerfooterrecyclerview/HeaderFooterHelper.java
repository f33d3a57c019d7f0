/*
 * Static helpers that act on a RecyclerView only when its adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, the add and remove methods
 * do nothing, and the position methods return the holder's raw position. The add methods only add
 * when the count is zero, so these helpers never add a second header or a second footer. The
 * remove methods ask the adapter for its header or footer view and remove that view. The position
 * methods subtract the header count, so callers get indices into the data items instead of the
 * adapter rows.
 */
package com.talvetec.common.widget.headerfooterrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderFooterHelper {
    public static void addHeaderView(RecyclerView view, View headerView) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // The add happens only while no header exists. A second call keeps the first header
            // and the new view is never attached.
            if (headerAndFooterRecyclerViewAdapter.getHeaderViewsCount() == 0) {
                headerAndFooterRecyclerViewAdapter.addHeaderView(headerView);
            }
        }
    }

    public static void addFooterView(RecyclerView view, View footerView) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() == 0) {
                headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
            }
        }
    }

    public static void removeFooterView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // The count is checked first, so getFooterView is only asked for a view when at least
            // one footer is present.
            if (((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViewsCount() > 0) {
                View footerView = ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterView();
                ((HeaderAndFooterRecyclerViewAdapter) adapter).removeView(footerView);
            }
        }
    }

    public static void removeHeaderView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // Same guard as the footer removal: the adapter is asked for a header only when its
            // count is above zero.
            if (((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount() > 0) {
                View headerView = ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderView();
                ((HeaderAndFooterRecyclerViewAdapter) adapter).removeView(headerView);
            }
        }
    }

    /**
     * Shifts the value from getLayoutPosition() back by the number of headers. Example: one header and a raw value
     * of 5 gives 4; a raw value below the header count gives a negative result.
     */
    public static int getAdjustedFirstPosition(RecyclerView view, RecyclerView.ViewHolder state) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            int headerViewCount = ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount();
            if (headerViewCount > 0) {
                return state.getLayoutPosition() - headerViewCount;
            } else {
                return state.getLayoutPosition();
            }
        }
        return state.getLayoutPosition();
    }

    /**
     * Applies the same header shift as getAdjustedFirstPosition, but to getAdapterPosition(). With
     * two headers, adapter position 7 gives 5. A holder with no adapter position yields -1, which
     * is shifted too, to -3.
     */
    public static int getAdjustedLastPosition(RecyclerView view, RecyclerView.ViewHolder state) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            int headerViewCount = ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount();
            if (headerViewCount > 0) {
                return state.getAdapterPosition() - headerViewCount;
            } else {
                return state.getAdapterPosition();
            }
        }
        return state.getAdapterPosition();
    }
    /**
     * Delegates to addFooterView, so this never replaces an existing footer. When a footer is
     * already present the call does nothing.
     */
    public static void setFooterView(RecyclerView view, View footerView) {
        addFooterView(view, footerView);
    }
}
