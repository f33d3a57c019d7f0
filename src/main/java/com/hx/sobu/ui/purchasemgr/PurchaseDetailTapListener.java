/*
 * Forwards a view click to PurchaseDetailPage.showShareMenu with the clicked view. Each instance
 * is bound to a single page, fixed when it is created.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

final class PurchaseDetailTapListener implements View.OnClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailTapListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static View.OnClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailTapListener(page);
   }

   private static View.OnClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailTapListener(page);
   }

   @Override
   public void onClick(View view) {
      this.page.showShareMenu(view);
   }
}
