/*
 * Adapts an IosDialog button to PersonalAuthPage; it holds only the page and passes the dialog and
 * the clicked view through untouched on each click.
 */
package com.hx.sobu.ui.auth;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

/**
 * Sends every button click to PersonalAuthPage.onAbandonConfirmed.
 */
final class PersonalAuthClickListener implements IosDialog.ButtonClickListener {
    private final PersonalAuthPage page;

    private PersonalAuthClickListener(PersonalAuthPage page) {
        this.page = page;
    }

    /**
     * Static factory returning the interface type, so callers depend only on
     * IosDialog.ButtonClickListener.
     */
    public static IosDialog.ButtonClickListener of(PersonalAuthPage page) {
        return new PersonalAuthClickListener(page);
    }

    @Override
    public void onButtonClick(IosDialog dialog, View view) {
        page.onAbandonConfirmed(dialog, view);
    }
}
