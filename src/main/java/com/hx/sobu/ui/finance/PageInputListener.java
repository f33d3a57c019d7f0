/*
 * Adapts a FastArrivalCallback to a QuickReceiptedPage. It stores a position when created, and
 * when onResult fires it passes that position and the result string to the page's removeOrder.
 */
package com.hx.sobu.ui.finance;

import com.hx.sobu.data.request.FastArrivalReq.FastArrivalCallback;

final class PageInputListener implements FastArrivalCallback {
  private final QuickReceiptedPage page;
  private final int position;

  private PageInputListener(QuickReceiptedPage page, int position) {
    this.page = page;
    this.position = position;
  }

  private static FastArrivalCallback createPrivate(QuickReceiptedPage page, int position) {
    return new PageInputListener(page, position);
  }

  public static FastArrivalCallback create(QuickReceiptedPage page, int position) {
    return createPrivate(page, position);
  }

  @Override
  public void onResult(String result) {
    this.page.removeOrder(this.position, result);
  }
}
