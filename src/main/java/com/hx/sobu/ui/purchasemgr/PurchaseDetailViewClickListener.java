/*
 * Calls PurchaseDetailPage.closePage with the clicked view on every click it receives. The page
 * reference is final and is set only through the private constructor.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

final class PurchaseDetailViewClickListener implements View.OnClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailViewClickListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static View.OnClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailViewClickListener(page);
   }

   private static View.OnClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailViewClickListener(page);
   }

   @Override
   public void onClick(View view) {
      this.page.closePage(view);
   }
}
