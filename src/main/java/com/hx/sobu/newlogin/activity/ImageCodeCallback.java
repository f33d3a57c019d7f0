/*
 * Holds a code-input activity and a text fixed at creation. Each result becomes a requestImageCode
 * call, with that text first and the result second.
 */
package com.hx.sobu.newlogin.activity;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class ImageCodeCallback implements ValueCallback2 {
   private final NewInputCodeActivity activity;
   private final String text;

   private ImageCodeCallback(NewInputCodeActivity activity, String text) {
      this.activity = activity;
      this.text = text;
   }

   public static ValueCallback2 create(NewInputCodeActivity activity, String text) {
      return new ImageCodeCallback(activity, text);
   }

   private static ValueCallback2 newInstance(NewInputCodeActivity activity, String text) {
      return new ImageCodeCallback(activity, text);
   }

   @Override
   public void onResult(Object value) {
      // A result that is not a String makes the cast throw ClassCastException, while null passes
      // the cast unchanged.
      this.activity.requestImageCode(this.text, (String) value);
   }
}
