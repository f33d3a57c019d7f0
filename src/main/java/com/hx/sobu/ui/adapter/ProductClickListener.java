package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

/**
 * Forwards a click to onProductClick with the Datum captured at creation, passing the clicked view
 * along.
 */
final class ProductClickListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final Datum datum;

    private ProductClickListener(OfferListAdapter adapter, Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    public static View.OnClickListener create(OfferListAdapter adapter, Datum datum) {
        return new ProductClickListener(adapter, datum);
    }

    @Override
    public void onClick(View v) {
        adapter.onProductClick(datum, v);
    }
}
