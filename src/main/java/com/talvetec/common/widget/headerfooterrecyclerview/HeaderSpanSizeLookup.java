package com.talvetec.common.widget.headerfooterrecyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets header and footer rows of a HeaderAndFooterRecyclerViewAdapter take the grid's full width.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
