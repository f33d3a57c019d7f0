package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;


/**
 * Dialog button listener that forwards the click, with the dialog and the clicked view, to the
 * shop-freight callback's onConfirmClicked.
 */
final class ShopFreightAcceptConfirmListener implements IosDialog.ButtonClickListener {
    private final ShopFreightAcceptCallback callback;

    private ShopFreightAcceptConfirmListener(ShopFreightAcceptCallback callback) {
        this.callback = callback;
    }

    public static IosDialog.ButtonClickListener wrap(ShopFreightAcceptCallback callback) {
        return new ShopFreightAcceptConfirmListener(callback);
    }

    @Override
    public void onButtonClick(IosDialog iosDialog, View view) {
        this.callback.onConfirmClicked(iosDialog, view);
    }
}
