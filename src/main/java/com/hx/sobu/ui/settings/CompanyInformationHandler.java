package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Forwards an industry pick to the page's onIndustrySelected. The cast throws
 * ClassCastException for any non-KeyValue value; null passes through.
 */
final class CompanyInformationHandler implements ValueCallback2 {
  private final CompanyInformationPage page;

  private CompanyInformationHandler(CompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(CompanyInformationPage page) {
    return new CompanyInformationHandler(page);
  }

  private static ValueCallback2 newInstance(CompanyInformationPage page) {
    return new CompanyInformationHandler(page);
  }

  @Override
  public void onResult(Object value) {
    page.onIndustrySelected((KeyValue) value);
  }
}
