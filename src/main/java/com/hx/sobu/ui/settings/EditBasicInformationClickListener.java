/*
 * Relays a dialog button click to EditBasicInformationPageNew.dismissBoth, passing the dialog
 * captured at creation together with the dialog and view supplied by the click, so one listener
 * can act on two dialogs.
 */
package com.hx.sobu.ui.settings;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class EditBasicInformationClickListener implements IosDialog.ButtonClickListener {
  private final IosDialog dialog;

  private EditBasicInformationClickListener(IosDialog dialog) {
    this.dialog = dialog;
  }

  public static IosDialog.ButtonClickListener create(IosDialog dialog) {
    return new EditBasicInformationClickListener(dialog);
  }

  private static IosDialog.ButtonClickListener newInstance(IosDialog dialog) {
    return new EditBasicInformationClickListener(dialog);
  }

  @Override
  public void onButtonClick(IosDialog clickedDialog, View view) {
    EditBasicInformationPageNew.dismissBoth(dialog, clickedDialog, view);
  }
}
