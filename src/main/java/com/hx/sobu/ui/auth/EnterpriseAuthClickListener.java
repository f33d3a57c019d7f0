/*
 * Adapts an IosDialog button to EnterpriseAuthPage without adding any state of its own: the page
 * is the only field and the dialog and view pass through unchanged.
 */
package com.hx.sobu.ui.auth;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

/**
 * Sends every button click to EnterpriseAuthPage.onAbandonConfirmed.
 */
final class EnterpriseAuthClickListener implements IosDialog.ButtonClickListener {
    private final EnterpriseAuthPage page;

    private EnterpriseAuthClickListener(EnterpriseAuthPage page) {
        this.page = page;
    }

    /**
     * Static factory returning the interface type, so callers never name this package-private
     * class.
     */
    public static IosDialog.ButtonClickListener of(EnterpriseAuthPage page) {
        return new EnterpriseAuthClickListener(page);
    }

    @Override
    public void onButtonClick(IosDialog dialog, View view) {
        page.onAbandonConfirmed(dialog, view);
    }
}
