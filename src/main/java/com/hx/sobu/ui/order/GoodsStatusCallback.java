/*
 * Hands a picker's untyped result to OrderRefundPage.onGoodsStatusPicked as a KeyValue. A result
 * of another type throws ClassCastException, and a null result passes through as null.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class GoodsStatusCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private GoodsStatusCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new GoodsStatusCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // This is the only type check. Reusing this callback for a non-KeyValue picker fails here.
        page.onGoodsStatusPicked((KeyValue) object);
    }
}
