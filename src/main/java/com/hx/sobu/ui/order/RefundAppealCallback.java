/*
 * Hands a picker's untyped result to OrderRefundPage.onRefundWayPicked as a KeyValue. A result of
 * another type throws ClassCastException, and a null result passes through as null.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class RefundAppealCallback implements ValueCallback2 {
    private final OrderRefundPage page;

    private RefundAppealCallback(OrderRefundPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderRefundPage page) {
        return new RefundAppealCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // The cast is the only type check done before the page handles the pick.
        page.onRefundWayPicked((KeyValue) object);
    }
}
