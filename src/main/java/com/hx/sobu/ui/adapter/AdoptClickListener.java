/*
 * Click listener for one offer row: the static create factory captures the adapter and that row's
 * Datum, and each click passes both, with the clicked view, to onAdoptClick.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.buyofferresp.Datum;

final class AdoptClickListener implements View.OnClickListener {
    private final OfferListAdapter owner;
    private final Datum item;

    private AdoptClickListener(OfferListAdapter owner, Datum item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(OfferListAdapter owner, Datum item) {
        return new AdoptClickListener(owner, item);
    }

    @Override
    public void onClick(View view) {
        owner.onAdoptClick(item, view);
    }
}
