/*
 * Adapts a ValueCallback2 so each result is cast to String and passed back to it through
 * OrderShopAdapter.invokeCallback; a non-String value throws ClassCastException.
 */
package com.hx.sobu.ui.adapter;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class DelegatingCallback implements ValueCallback2 {

    private final ValueCallback2 delegate;

    private DelegatingCallback(ValueCallback2 delegate) {
        this.delegate = delegate;
    }

    public static ValueCallback2 wrap(ValueCallback2 delegate) {
        return new DelegatingCallback(delegate);
    }

    @Override
    public void onResult(Object value) {
        OrderShopAdapter.invokeCallback(delegate, (String) value);
    }
}
