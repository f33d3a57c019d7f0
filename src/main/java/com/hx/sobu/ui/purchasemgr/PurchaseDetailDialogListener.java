/*
 * Routes an IosDialog button click to PurchaseDetailPage.openStrengthPage, passing the dialog and
 * clicked view unchanged. Instances come only from create or newInstance, because the constructor
 * is private.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class PurchaseDetailDialogListener implements IosDialog.ButtonClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailDialogListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static IosDialog.ButtonClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailDialogListener(page);
   }

   private static IosDialog.ButtonClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailDialogListener(page);
   }

   @Override
   public void onButtonClick(IosDialog dialog, View view) {
      this.page.openStrengthPage(dialog, view);
   }
}
