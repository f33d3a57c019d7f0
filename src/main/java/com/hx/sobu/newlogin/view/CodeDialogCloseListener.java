/*
 * Click listener that forwards each tap to CodeDialog.onCloseClick, which dismisses the dialog;
 * the private constructor leaves create as the only way to build one.
 */
package com.hx.sobu.newlogin.view;

import android.view.View;

final class CodeDialogCloseListener implements View.OnClickListener {
    private final CodeDialog dialog;

    private CodeDialogCloseListener(CodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCloseClick(view);
    }

    public static View.OnClickListener create(CodeDialog dialog) {
        return new CodeDialogCloseListener(dialog);
    }
}
