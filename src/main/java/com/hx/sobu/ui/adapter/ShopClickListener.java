/*
 * Forwards a click to OfferListAdapter.onShopClick with the Datum captured at creation and the
 * clicked view.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

final class ShopClickListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final Datum datum;

    private ShopClickListener(OfferListAdapter adapter, Datum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    /**
     * Each call builds a new listener, so every bound row keeps its own Datum.
     */
    public static View.OnClickListener create(OfferListAdapter adapter, Datum datum) {
        return new ShopClickListener(adapter, datum);
    }

    @Override
    public void onClick(View v) {
        adapter.onShopClick(datum, v);
    }
}
