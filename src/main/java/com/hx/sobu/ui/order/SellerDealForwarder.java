package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Wraps another callback so that the value of a KeyValue result is handed to that target, as
 * SellerDealPage.showFreightWayDialog does.
 */
final class SellerDealForwarder implements ValueCallback2 {
    private final ValueCallback2 target;

    private SellerDealForwarder(ValueCallback2 target) {
        this.target = target;
    }

    public static ValueCallback2 of(ValueCallback2 target) {
        return new SellerDealForwarder(target);
    }

    @Override
    public void onResult(Object object) {
        target.onResult(((KeyValue) object).getValue());
    }
}
