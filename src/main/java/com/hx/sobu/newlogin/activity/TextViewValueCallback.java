package com.hx.sobu.newlogin.activity;

import android.widget.TextView;

import com.hx.sobu.newlogin.callback.ValueCallback;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Binds a picked KeyValue to the given TextView through bindKeyValue, and passes the wrapped
 * callback along.
 */
final class TextViewValueCallback implements ValueCallback {
   private final ValueCallback callback;
   private final TextView view;

   private TextViewValueCallback(TextView view, ValueCallback callback) {
      this.view = view;
      this.callback = callback;
   }

   public static ValueCallback create(TextView view, ValueCallback callback) {
      return new TextViewValueCallback(view, callback);
   }

   private static ValueCallback newInstance(TextView view, ValueCallback callback) {
      return new TextViewValueCallback(view, callback);
   }

   /**
    * A result that is not a KeyValue throws ClassCastException. A null result passes the cast
    * unchanged.
    */
   @Override
   public void onResult(Object value) {
      NewInputBusinessActivity.bindKeyValue(this.view, this.callback, (KeyValue) value);
   }
}
