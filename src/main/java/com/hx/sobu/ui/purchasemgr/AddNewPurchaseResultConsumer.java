/*
 * Wraps another ValueCallback2. Each result is cast to KeyValue and passed, along with the wrapped
 * callback, to the static AddNewPurchasePage.dispatchChoice, so it never reaches the wrapped
 * callback directly.
 */
package com.hx.sobu.ui.purchasemgr;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class AddNewPurchaseResultConsumer implements ValueCallback2 {
   private final ValueCallback2 delegate;

   private AddNewPurchaseResultConsumer(ValueCallback2 delegate) {
      this.delegate = delegate;
   }

   public static ValueCallback2 create(ValueCallback2 delegate) {
      return new AddNewPurchaseResultConsumer(delegate);
   }

   private static ValueCallback2 newInstance(ValueCallback2 delegate) {
      return new AddNewPurchaseResultConsumer(delegate);
   }

   @Override
   public void onResult(Object value) {
      // Any value that is not a KeyValue makes this cast throw ClassCastException.
      AddNewPurchasePage.dispatchChoice(this.delegate, (KeyValue) value);
   }
}
