/*
 * Forwards a ValueCallback2 result to CompanyInformationPage: create wraps the page, and each
 * onResult casts the delivered value to KeyValue and hands it to onPeopleNumSelected.
 */
package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

final class CompanyInfoResultListenerA implements ValueCallback2 {
  private final CompanyInformationPage page;

  private CompanyInfoResultListenerA(CompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(CompanyInformationPage page) {
    return new CompanyInfoResultListenerA(page);
  }

  @Override
  public void onResult(Object value) {
    page.onPeopleNumSelected((KeyValue) value);
  }
}
