/*
 * A click listener that ties a TextHolder to a row position fixed when the listener is made. A
 * click calls holder.onItemClick(position, view) with that position. Outside code gets instances
 * through create, because the constructor is private.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

/** Forwards a click to the text holder together with the bound position. */
final class TextClickListener implements View.OnClickListener {

    private final PurchaseSelectReasonAdapter.TextHolder holder;
    private final int position;

    private TextClickListener(PurchaseSelectReasonAdapter.TextHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(PurchaseSelectReasonAdapter.TextHolder holder, int position) {
        return new TextClickListener(holder, position);
    }

    private static View.OnClickListener newListener(PurchaseSelectReasonAdapter.TextHolder holder, int position) {
        return new TextClickListener(holder, position);
    }

    @Override
    public void onClick(View view) {
        // Reports the captured position, not the row's current one, so a listener has to be made
        // again when a row is bound to a new position.
        holder.onItemClick(position,view);
    }
}
