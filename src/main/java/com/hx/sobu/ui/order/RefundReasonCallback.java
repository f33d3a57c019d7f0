/*
 * Hands a picker's untyped result to OrderRefundPage.onReceivedSevenDayReasonPicked as a KeyValue.
 * A result of another type throws ClassCastException, and null passes through.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class RefundReasonCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private RefundReasonCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new RefundReasonCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // The cast is the only type check before the page stores the chosen reason.
        page.onReceivedSevenDayReasonPicked((KeyValue) object);
    }
}
