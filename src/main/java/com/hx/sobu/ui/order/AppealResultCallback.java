/*
 * Hands a picker's untyped result to OrderAppealPage.onReasonSelected as a KeyValue. A result of
 * another type throws ClassCastException, and a null result passes through as null.
 */
package com.hx.sobu.ui.order;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class AppealResultCallback implements ValueCallback2 {
    private final OrderAppealPage page;

    private AppealResultCallback(OrderAppealPage page) {
        this.page = page;
    }

    public static ValueCallback2 of(OrderAppealPage page) {
        return new AppealResultCallback(page);
    }

    @Override
    public void onResult(Object object) {
        // The cast is the only type check. The page must accept whatever KeyValue the picker
        // chose.
        page.onReasonSelected((KeyValue) object);
    }
}
