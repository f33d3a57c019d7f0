/*
 * Wraps a ValueCallback2 so that each result is cast to KeyValue and passed, together with the
 * wrapped callback, to OfferListAdapter.applyOptionValue.
 */
package com.hx.sobu.ui.adapter;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class OptionValueCallback implements ValueCallback2 {
    private final ValueCallback2 callback;

    private OptionValueCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    public static ValueCallback2 create(ValueCallback2 callback) {
        return new OptionValueCallback(callback);
    }

    @Override
    public void onResult(Object value) {
        // The cast throws ClassCastException for a value that is not a KeyValue, while null passes
        // through unchanged.
        OfferListAdapter.applyOptionValue(callback, (KeyValue) value);
    }
}
