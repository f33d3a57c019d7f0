/*
 * Hands a picker's result to OrderModifyPricePage.applyShipType as an Integer ship type. Any other
 * type fails the cast.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class ModifyPriceCallback implements ValueCallback2 {
    private final OrderModifyPricePage page;

    private ModifyPriceCallback(OrderModifyPricePage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderModifyPricePage page) {
        return new ModifyPriceCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // A null result passes the cast but throws NullPointerException if applyShipType takes an
        // int.
        page.applyShipType((Integer) object);
    }
}
