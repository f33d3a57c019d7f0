/*
 * Casts each ValueCallback2 result to Integer and passes it to AddNewPurchasePage.onUnitSelected,
 * on the page fixed when the callback is created.
 */
package com.hx.sobu.ui.purchasemgr;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class AddNewPurchaseIntConsumer implements ValueCallback2 {
   private final AddNewPurchasePage page;

   private AddNewPurchaseIntConsumer(AddNewPurchasePage page) {
      this.page = page;
   }

   public static ValueCallback2 create(AddNewPurchasePage page) {
      return new AddNewPurchaseIntConsumer(page);
   }

   private static ValueCallback2 newInstance(AddNewPurchasePage page) {
      return new AddNewPurchaseIntConsumer(page);
   }

   @Override
   public void onResult(Object value) {
      // A value that is not an Integer throws ClassCastException here.
      this.page.onUnitSelected((Integer) value);
   }
}
