/*
 * Adapter item-click listener holding the fragment and list given to wrap, and passing each click,
 * with that list, the adapter, view and position, to the fragment's onKeywordItemClick.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class PurchaseHomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PurchaseHomeFragment fragment;
    /**
     * Passed on with every click; the listener only holds the reference and never reads or changes
     * it.
     */
    private final List list;

    private PurchaseHomeItemClickListener(PurchaseHomeFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static BaseQuickAdapter.OnItemClickListener wrap(PurchaseHomeFragment fragment, List list) {
        return new PurchaseHomeItemClickListener(fragment, list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.fragment.onKeywordItemClick(this.list, baseQuickAdapter, view, position);
    }
}
