package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Forwards a company-type pick to the page's setCompanyType. The cast throws ClassCastException for any
 * non-KeyValue value; null passes through unchanged.
 */
final class EditCompanyInformationLoadHandler implements ValueCallback2 {
  private final EditCompanyInformationPage page;

  private EditCompanyInformationLoadHandler(EditCompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(EditCompanyInformationPage page) {
    return new EditCompanyInformationLoadHandler(page);
  }

  private static ValueCallback2 newInstance(EditCompanyInformationPage page) {
    return new EditCompanyInformationLoadHandler(page);
  }

  @Override
  public void onResult(Object value) {
    page.setCompanyType((KeyValue) value);
  }
}
