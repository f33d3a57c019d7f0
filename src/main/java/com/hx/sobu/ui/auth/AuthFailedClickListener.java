/*
 * Wraps an AuthFailedPage and a fixed boolean so that a dialog button click calls the page's
 * dismissAndVerify with that flag, the dialog and the clicked view.
 */
package com.hx.sobu.ui.auth;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class AuthFailedClickListener implements IosDialog.ButtonClickListener {
    private final AuthFailedPage page;
    
    /**
     * Set once at construction and passed unchanged on every click, so the two buttons of one
     * dialog can share this class and differ only in this value.
     */
    private final boolean enabled;

    private AuthFailedClickListener(AuthFailedPage page,
                                    boolean enabled) {
        this.page = page;
        this.enabled = enabled;
    }

    public static IosDialog.ButtonClickListener of(AuthFailedPage page,
                                                   boolean enabled) {
        return new AuthFailedClickListener(page, enabled);    }

    @Override
    public void onButtonClick(IosDialog dialog, View view) {
        page.dismissAndVerify(enabled, dialog, view);
    }
}
