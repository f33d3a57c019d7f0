/*
 * Forwards a ValueCallback2 result to CompanyInformationPage: create wraps the page, and each
 * onResult casts the delivered value to KeyValue and hands it to onBusinessModelSelected.
 */
package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class CompanyInfoResultListenerC implements ValueCallback2 {
  private final CompanyInformationPage page;

  private CompanyInfoResultListenerC(CompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(CompanyInformationPage page) {
    return new CompanyInfoResultListenerC(page);
  }

  @Override
  public void onResult(Object value) {
    page.onBusinessModelSelected((KeyValue) value);
  }
}
