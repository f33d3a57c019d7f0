/*
 * Receives a chosen value and passes it, cast to Integer, to OfferListAdapter.submitUnadoptReason
 * together with the row position fixed at creation.
 */
package com.hx.sobu.ui.adapter;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class UnadoptReasonCallback implements ValueCallback2 {
    private final OfferListAdapter adapter;
    private final int position;

    private UnadoptReasonCallback(OfferListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ValueCallback2 create(OfferListAdapter adapter, int position) {
        return new UnadoptReasonCallback(adapter, position);
    }

    @Override
    public void onResult(Object value) {
        // The position is the one captured when the callback was created, even if the list has
        // changed since.
        adapter.submitUnadoptReason(position, (Integer) value);
    }
}
