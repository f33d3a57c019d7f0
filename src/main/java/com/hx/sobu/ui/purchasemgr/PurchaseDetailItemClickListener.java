/*
 * Forwards list item clicks to PurchaseDetailPage.onSimilarItemClick with all four arguments
 * unchanged. The page interprets position and id against whatever adapter the AdapterView holds.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;
import android.widget.AdapterView;

final class PurchaseDetailItemClickListener implements AdapterView.OnItemClickListener {
   private final PurchaseDetailPage page;

   private PurchaseDetailItemClickListener(PurchaseDetailPage page) {
      this.page = page;
   }

   public static AdapterView.OnItemClickListener create(PurchaseDetailPage page) {
      return new PurchaseDetailItemClickListener(page);
   }

   private static AdapterView.OnItemClickListener newInstance(PurchaseDetailPage page) {
      return new PurchaseDetailItemClickListener(page);
   }

   /**
    * The raw AdapterView parameter still overrides the interface method, because erasure gives
    * both the same signature.
    */
   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      this.page.onSimilarItemClick(parent, view, position, id);
   }
}
