/*
 * Receives an OfferRequest result and hands the status code and message, unchanged, to
 * OfferListAdapter$2.access$4800 along with the owner given at creation.
 */
package com.hx.sobu.ui.adapter;

import com.hx.sobu.data.request.OfferRequest;

final class OfferResultCallback implements OfferRequest.OfferCallback {
    private final OfferListAdapter$2 owner;

    private OfferResultCallback(OfferListAdapter$2 owner) {
        this.owner = owner;
    }

    /**
     * Each callback keeps one owner, which is passed back on every result.
     */
    public static OfferRequest.OfferCallback create(OfferListAdapter$2 owner) {
        return new OfferResultCallback(owner);
    }

    @Override
    public void onResult(int status, String message) {
        OfferListAdapter$2.access$4800(owner, status, message);
    }
}
