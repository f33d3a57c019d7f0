package com.hx.sobu.ui.order;

import com.hx.sobu.data.request.FastArrivalReq;

/**
 * Passes the string from FastArrivalReq to the page, which marks the order quick-receipted.
 */
final class SellDetailCallback implements FastArrivalReq.FastArrivalCallback {
    private final OrderSellDetailPage page;

    private SellDetailCallback(OrderSellDetailPage page) {
        this.page = page;
    }

    public static FastArrivalReq.FastArrivalCallback of(OrderSellDetailPage page) {
        return new SellDetailCallback(page);
    }

    @Override
    public void onResult(String status) {
        page.markQuickReceipted(status);
    }
}
