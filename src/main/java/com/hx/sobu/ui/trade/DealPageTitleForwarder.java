/*
 * Sends a ValueCallback2 result to the given DealPage by casting it to String and calling
 * selectFreightChoice.
 */
package com.hx.sobu.ui.trade;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class DealPageTitleForwarder implements ValueCallback2 {
  private final DealPage page;

  private DealPageTitleForwarder(DealPage page) {
    this.page = page;
  }

  /**
   * Each call returns a new forwarder bound to that page.
   */
  public static ValueCallback2 of(DealPage page) {
    return new DealPageTitleForwarder(page);
  }

  @Override
  public void onResult(Object value) {
    page.selectFreightChoice((String) value);
  }
}
