package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;


/**
 * Dialog button listener that forwards the click, with the dialog and the clicked view, to the
 * page's onConfirmClicked.
 */
final class PurchaseDetailConfirmListener2 implements IosDialog.ButtonClickListener {
    private final PurchaseDetailPage$11 page;

    private PurchaseDetailConfirmListener2(PurchaseDetailPage$11 page) {
        this.page = page;
    }

    public static IosDialog.ButtonClickListener wrap(PurchaseDetailPage$11 page) {
        return new PurchaseDetailConfirmListener2(page);
    }

    @Override
    public void onButtonClick(IosDialog iosDialog, View view) {
        this.page.onConfirmClicked(iosDialog, view);
    }
}
