/*
 * Forwards a click to OfferListAdapter.showUnadoptReasonDialog with the row position captured at
 * creation and the clicked view.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

final class UnadoptReasonClickListener implements View.OnClickListener {
    private final OfferListAdapter adapter;
    private final int position;

    private UnadoptReasonClickListener(OfferListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Each call returns a new listener with its own position, which never changes after creation.
     */
    public static View.OnClickListener create(OfferListAdapter adapter, int position) {
        return new UnadoptReasonClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.showUnadoptReasonDialog(position, v);
    }
}
