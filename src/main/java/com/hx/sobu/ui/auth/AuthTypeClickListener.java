/*
 * Adapts an IosDialog button to AuthTypeChoosePage: each click calls the page's dismissAndVerify
 * with the boolean captured at construction, plus the dialog and the clicked view.
 */
package com.hx.sobu.ui.auth;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class AuthTypeClickListener implements IosDialog.ButtonClickListener {
    private final AuthTypeChoosePage page;
    
    /**
     * Fixed per instance; a separate listener is needed for each flag value a dialog's buttons
     * should pass.
     */
    private final boolean enabled;

    private AuthTypeClickListener(AuthTypeChoosePage page,
                                  boolean enabled) {
        this.page = page;
        this.enabled = enabled;
    }

    public static IosDialog.ButtonClickListener of(AuthTypeChoosePage page,
                                                   boolean enabled) {
        return new AuthTypeClickListener(page, enabled);    }

    @Override
    public void onButtonClick(IosDialog dialog, View view) {
        page.dismissAndVerify(enabled, dialog, view);
    }
}
