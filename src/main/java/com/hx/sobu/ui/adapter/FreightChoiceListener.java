/*
 * Carries a freight dialog's result back to the shop row the dialog was opened from. create
 * captures the tapped label view, row position, holder and Datum; onResult casts the value to
 * String and passes all of them to OrderShopAdapter.applyFreightWay.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.getorderproductresp.Datum;
import com.hx.sobu.newlogin.callback.ValueCallback2;

final class FreightChoiceListener implements ValueCallback2 {

    private final OrderShopAdapter adapter;

    private final View view;

    private final int position;

    private final OrderShopAdapter.ShopViewHolder holder;

    private final Datum datum;

    private FreightChoiceListener(OrderShopAdapter adapter, View view,
                                  int position, OrderShopAdapter.ShopViewHolder holder, Datum datum) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.holder = holder;
        this.datum = datum;
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static ValueCallback2 create(OrderShopAdapter adapter, View view,
                                       int position, OrderShopAdapter.ShopViewHolder holder, Datum datum) {
        return new FreightChoiceListener(adapter, view, position, holder, datum);
    }

    @Override
    public void onResult(Object value) {
        adapter.applyFreightWay(view, position, holder, datum, (String) value);
    }
}
