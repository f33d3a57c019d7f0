/*
 * Pairs a TextView with a follow-up callback so that a selection result reaches
 * NewInputBusinessActivity.applySelection together with both. What happens to the view and the
 * inner callback is left to that static method.
 */
package com.hx.sobu.newlogin.activity;

import android.widget.TextView;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class TextViewValueCallback implements ValueCallback2 {
   private final ValueCallback2 callback;
   private final TextView view;

   private TextViewValueCallback(TextView view, ValueCallback2 callback) {
      this.view = view;
      this.callback = callback;
   }

   public static ValueCallback2 create(TextView view, ValueCallback2 callback) {
      return new TextViewValueCallback(view, callback);
   }

   private static ValueCallback2 newInstance(TextView view, ValueCallback2 callback) {
      return new TextViewValueCallback(view, callback);
   }

   @Override
   public void onResult(Object value) {
      // A result that is not a KeyValue makes the cast throw ClassCastException, while null passes
      // the cast unchanged.
      NewInputBusinessActivity.applySelection(this.view, this.callback, (KeyValue) value);
   }
}
