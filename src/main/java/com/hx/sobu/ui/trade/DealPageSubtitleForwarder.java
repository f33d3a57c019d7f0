/*
 * Sends a ValueCallback2 result to the given DealPage by casting it to String and calling
 * selectFreightOption.
 */
package com.hx.sobu.ui.trade;

import com.hx.sobu.newlogin.callback.ValueCallback2;

final class DealPageSubtitleForwarder implements ValueCallback2 {
  private final DealPage page;

  private DealPageSubtitleForwarder(DealPage page) {
    this.page = page;
  }

  /**
   * Each call returns a new forwarder bound to that page.
   */
  public static ValueCallback2 of(DealPage page) {
    return new DealPageSubtitleForwarder(page);
  }

  @Override
  public void onResult(Object value) {
    page.selectFreightOption((String) value);
  }
}
