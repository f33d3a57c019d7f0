package com.hx.sobu.newlogin.activity;

import com.hx.sobu.newlogin.callback.ValueCallback2;

/**
 * Keeps the text given at creation and passes it with each result to requestCodeWithImage of the
 * mobile-input activity.
 */
final class MobileCodeCallback implements ValueCallback2 {
   private final NewInputMobileActivity activity;
   private final String text;

   private MobileCodeCallback(NewInputMobileActivity activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   public static ValueCallback2 create(NewInputMobileActivity activity, String text) {
      return new MobileCodeCallback(activity, text);
   }

   private static ValueCallback2 newInstance(NewInputMobileActivity activity, String text) {
      return new MobileCodeCallback(activity, text);
   }

   /**
    * A non-String result throws ClassCastException. Null is passed through.
    */
   @Override
   public void onResult(Object value) {
      this.activity.requestCodeWithImage(this.text, (String) value);
   }
}
