/*
 * Forwards AdapterView item clicks to a PurchaseListAdapter, passing all four arguments unchanged
 * to its onTopTipClick. The constructor is private, so instances come only from the static factory
 * methods.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener
{

    private final PurchaseListAdapter owner;

    private ItemClickForwarder(PurchaseListAdapter purchaseListAdapter)
    {
        owner = purchaseListAdapter;
    }

    public static AdapterView.OnItemClickListener create(PurchaseListAdapter purchaseListAdapter)
    {
        return new ItemClickForwarder(purchaseListAdapter);
    }

    private static AdapterView.OnItemClickListener newInstance(PurchaseListAdapter purchaseListAdapter)
    {
        return new ItemClickForwarder(purchaseListAdapter);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The view, position and id are passed through unchanged, so the owner decides what the
        // click means.
        owner.onTopTipClick(adapterview, view, position, id);
    }

}
