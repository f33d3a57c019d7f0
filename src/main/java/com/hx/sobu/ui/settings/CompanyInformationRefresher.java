package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Forwards a turnover pick to the page's onTurnoverSelected. The cast throws ClassCastException for
 * any non-KeyValue value; null passes through unchanged.
 */
final class CompanyInformationRefresher implements ValueCallback2 {
  private final CompanyInformationPage page;

  private CompanyInformationRefresher(CompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(CompanyInformationPage page) {
    return new CompanyInformationRefresher(page);
  }

  private static ValueCallback2 newInstance(CompanyInformationPage page) {
    return new CompanyInformationRefresher(page);
  }

  @Override
  public void onResult(Object value) {
    page.onTurnoverSelected((KeyValue) value);
  }
}
