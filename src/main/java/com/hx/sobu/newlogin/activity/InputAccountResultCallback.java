/*
 * Passes a ValueCallback2 result on to the activity's onPositionSelected, casting the untyped
 * value to KeyValue. A non-null value of any other type throws ClassCastException there. Instances
 * come only from create.
 */
package com.hx.sobu.newlogin.activity;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class InputAccountResultCallback implements ValueCallback2 {
  private final NewInputAccountActivity activity;

  private InputAccountResultCallback(NewInputAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object value) {
    activity.onPositionSelected((KeyValue) value);
  }

  public static ValueCallback2 create(NewInputAccountActivity activity) {
    return new InputAccountResultCallback(activity);
  }
}
