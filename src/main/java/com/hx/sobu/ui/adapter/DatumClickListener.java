/*
 * Routes a click to OfferListAdapter.acceptWaiting, supplying the Datum fixed at creation and the
 * clicked view.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

final class DatumClickListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final Datum datum;

    private DatumClickListener(OfferListAdapter adapter, Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    /**
     * A new listener per call keeps each bound Datum separate, and both final fields never change
     * afterwards.
     */
    public static View.OnClickListener create(OfferListAdapter adapter, Datum datum) {
        return new DatumClickListener(adapter, datum);
    }

    @Override
    public void onClick(View v) {
        adapter.acceptWaiting(datum, v);
    }
}
