/*
 * A click listener that ties an OfferHolder to a row position fixed when the listener is made. A
 * click calls holder.onItemClick(position, view) with that position. Outside code gets instances
 * through create, because the constructor is private.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

/** Forwards a click to the offer holder together with the bound position. */
final class OfferClickListener implements View.OnClickListener {

    private final PurchaseSelectReasonAdapter.OfferHolder holder;
    private final int position;

    private OfferClickListener(PurchaseSelectReasonAdapter.OfferHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(PurchaseSelectReasonAdapter.OfferHolder holder, int position) {
        return new OfferClickListener(holder, position);
    }

    private static View.OnClickListener newListener(PurchaseSelectReasonAdapter.OfferHolder holder, int position) {
        return new OfferClickListener(holder, position);
    }

    @Override
    public void onClick(View view) {
        // Reports the captured position, not the row's current one, so a listener has to be made
        // again when a row is bound to a new position.
        holder.onItemClick(position,view);
    }
}
