/*
 * Turns a click into a call to RecyclerPurchaseAdapter.notifyItemClick, passing the clicked view
 * and the position fixed when the listener was made.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

// Click listener bound to an item position of RecyclerPurchaseAdapter
final class PurchaseItemClickListener implements View.OnClickListener {
    private final RecyclerPurchaseAdapter adapter;
    /**
     * Fixed at construction; if rows move afterwards, clicks still report this index until a new
     * listener is made.
     */
    private final int position;

    private PurchaseItemClickListener(RecyclerPurchaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The only public way to build a listener, since the constructor is private.
     */
    public static View.OnClickListener create(RecyclerPurchaseAdapter adapter, int position) {
        return new PurchaseItemClickListener(adapter, position);
    }

    private static View.OnClickListener newInstance(RecyclerPurchaseAdapter adapter, int position) {
        return new PurchaseItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.notifyItemClick(position,view);
    }

}
