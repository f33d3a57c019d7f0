/*
 * Wraps another ValueCallback2 so its result goes through DealPage.invokeFreightCallback: onResult
 * casts the value to String and passes it along with the wrapped callback.
 */
package com.hx.sobu.ui.trade;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class DealPageStaticForwarder implements ValueCallback2 {
  private final ValueCallback2 callback;

  private DealPageStaticForwarder(ValueCallback2 callback) {
    this.callback = callback;
  }

  /**
   * The wrapped callback is held as-is and is only handed to invokeFreightCallback when onResult
   * runs.
   */
  public static ValueCallback2 of(ValueCallback2 callback) {
    return new DealPageStaticForwarder(callback);
  }

  @Override
  public void onResult(Object value) {
    DealPage.invokeFreightCallback(callback, (String) value);
  }
}
