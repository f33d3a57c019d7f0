package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Wraps another callback so that a KeyValue result is handed to OrderModifyPricePage.dispatchWayValue
 * together with that target.
 */
final class ModifyPriceForwarder implements ValueCallback2 {
    private final ValueCallback2 target;

    private ModifyPriceForwarder(ValueCallback2 target) {
        this.target = target;
    }

    public static ValueCallback2 of(ValueCallback2 target) {
        return new ModifyPriceForwarder(target);
    }

    @Override
    public void onResult(Object object) {
        OrderModifyPricePage.dispatchWayValue(target, (KeyValue) object);
    }
}
