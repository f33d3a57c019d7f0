/*
 * Forwards an IosDialog button press to MyInfoView.onChangeRoleConfirmed, passing the dialog and
 * the pressed view, so the MyInfoView decides what confirming means.
 */
package com.hx.sobu.ui.user;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class MyInfoViewDialogListener implements IosDialog.ButtonClickListener {
    private final MyInfoView view;

    private MyInfoViewDialogListener(MyInfoView view) {
        this.view = view;
    }

    public static IosDialog.ButtonClickListener create(MyInfoView view) {
        return new MyInfoViewDialogListener(view);
    }

    @Override
    public void onButtonClick(IosDialog dialog, View v) {
        this.view.onChangeRoleConfirmed(dialog, v);
    }
}
