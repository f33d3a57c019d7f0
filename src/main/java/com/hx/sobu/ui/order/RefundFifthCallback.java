package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Routes a KeyValue pick to OrderRefundPage.onUnsignedSevenDayReasonPicked. Any other result type fails the
 * cast.
 */
final class RefundFifthCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private RefundFifthCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new RefundFifthCallback(page);
    }

    @Override
    public void onResult(Object arg) {
        page.onUnsignedSevenDayReasonPicked((KeyValue) arg);
    }
}
