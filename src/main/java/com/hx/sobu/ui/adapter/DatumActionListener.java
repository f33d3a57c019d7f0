/*
 * Routes a click to OfferListAdapter.refuseWaiting with the Datum bound when the listener was
 * created and the view that was clicked.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

final class DatumActionListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final Datum datum;

    private DatumActionListener(OfferListAdapter adapter, Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    /**
     * Returns a fresh instance on every call, and its adapter and datum stay fixed for the
     * listener's life.
     */
    public static View.OnClickListener create(OfferListAdapter adapter, Datum datum) {
        return new DatumActionListener(adapter, datum);
    }

    @Override
    public void onClick(View v) {
        adapter.refuseWaiting(datum, v);
    }
}
