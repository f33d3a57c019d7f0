/*
 * Forwards a click to OfferListAdapter.onCallClick, passing the Datum captured when the listener
 * was created together with the view that was clicked.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

final class CallClickListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final Datum datum;

    private CallClickListener(OfferListAdapter adapter, Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    /**
     * Each call builds a new listener, so every bound row can hold its own Datum.
     */
    public static View.OnClickListener create(OfferListAdapter adapter, Datum datum) {
        return new CallClickListener(adapter, datum);
    }

    @Override
    public void onClick(View v) {
        adapter.onCallClick(datum, v);
    }
}
