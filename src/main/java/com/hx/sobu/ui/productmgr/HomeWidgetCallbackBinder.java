/*
 * Serves as a dialog button listener that hands the dialog captured at creation, the source dialog
 * and the clicked view to the static ProductHomeFragment.dismissDialogs.
 */
package com.hx.sobu.ui.productmgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;


final class HomeWidgetCallbackBinder implements IosDialog.ButtonClickListener {
  private final IosDialog dialog;

  private HomeWidgetCallbackBinder(IosDialog dialog) {
    this.dialog = dialog;
  }

  public static IosDialog.ButtonClickListener of(IosDialog dialog) {
    return new HomeWidgetCallbackBinder(dialog);
  }

  @Override
  public void onButtonClick(IosDialog source, View view) {
    ProductHomeFragment.dismissDialogs(dialog, source, view);
  }
}
