/*
 * Sends an IosDialog button click to PurchaseDetailPage.onPhoneConsumeConfirm with the dialog and
 * the clicked view. The page is bound once at creation, and the listener keeps no other state.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.widget.IosDialog;

final class PurchaseDetailSelectListener implements IosDialog.ButtonClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailSelectListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static IosDialog.ButtonClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailSelectListener(page);
   }

   private static IosDialog.ButtonClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailSelectListener(page);
   }

   @Override
   public void onButtonClick(IosDialog dialog, View view) {
      this.page.onPhoneConsumeConfirm(dialog, view);
   }
}
