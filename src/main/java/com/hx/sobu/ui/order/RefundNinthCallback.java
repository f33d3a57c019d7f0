/*
 * Hands a picker's untyped result to OrderRefundPage.onRefundTypePicked as a KeyValue. A result of
 * another type throws ClassCastException, and a null result passes through.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class RefundNinthCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private RefundNinthCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new RefundNinthCallback(page);
    }

    @Override
    public void onResult(Object arg) {
        // This is the only type check. The picker that holds this callback must report KeyValue
        // items.
        page.onRefundTypePicked((KeyValue) arg);
    }
}
