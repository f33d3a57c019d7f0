/*
 * Adapts a ValueCallback2 result to the page: onResult casts the value to String and passes it to
 * forwardFreightSelection on the DealPage given to of.
 */
package com.hx.sobu.ui.trade;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class DealPageCallbackForwarder implements ValueCallback2 {
  private final DealPage page;

  private DealPageCallbackForwarder(DealPage page) {
    this.page = page;
  }

  /**
   * Creating through this factory keeps the constructor private.
   */
  public static ValueCallback2 of(DealPage page) {
    return new DealPageCallbackForwarder(page);
  }

  @Override
  public void onResult(Object value) {
    page.forwardFreightSelection((String) value);
  }
}
