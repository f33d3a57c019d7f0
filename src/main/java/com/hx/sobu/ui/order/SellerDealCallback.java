/*
 * Hands a picker's result to SellerDealPage.setShipmentType as an Integer. Any other result type
 * fails the cast.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class SellerDealCallback implements ValueCallback2 {
    private final SellerDealPage page;

    private SellerDealCallback(SellerDealPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(SellerDealPage page) {
        return new SellerDealCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // A null result passes the cast but throws NullPointerException if setShipmentType takes
        // an int.
        page.setShipmentType((Integer) object);
    }
}
