/*
 * Forwards every view click to PurchaseDetailPage.onClick, so the page decides what to do from the
 * view itself. The page is held as a final reference set through create.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

final class PurchaseDetailClickListener implements View.OnClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailClickListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static View.OnClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailClickListener(page);
   }

   private static View.OnClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailClickListener(page);
   }

   @Override
   public void onClick(View view) {
      this.page.onClick(view);
   }
}
