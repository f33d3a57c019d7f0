package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Routes a KeyValue pick to OrderRefundPage.onNotReceivedSevenDayReasonPicked. Any other result type fails the
 * cast.
 */
final class RefundStatusCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private RefundStatusCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new RefundStatusCallback(page);
    }

    @Override
    public void onResult(Object arg) {
        page.onNotReceivedSevenDayReasonPicked((KeyValue) arg);
    }
}
