package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;


/**
 * Dialog button listener that forwards the click, with the dialog and the clicked view, to the
 * page's onConfirmClicked.
 */
final class ShopFreightAcceptConfirmListener implements IosDialog.ButtonClickListener {
    private final ShopFreightAcceptCallback page;

    private ShopFreightAcceptConfirmListener(ShopFreightAcceptCallback page) {
        this.page = page;
    }

    public static IosDialog.ButtonClickListener wrap(ShopFreightAcceptCallback page) {
        return new ShopFreightAcceptConfirmListener(page);
    }

    @Override
    public void onButtonClick(IosDialog iosDialog, View view) {
        this.page.onConfirmClicked(iosDialog, view);
    }
}
