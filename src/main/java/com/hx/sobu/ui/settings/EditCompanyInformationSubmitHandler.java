package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Forwards a company-size pick to the page's setCompanySize. The cast throws ClassCastException for
 * any non-KeyValue value; null passes through unchanged.
 */
final class EditCompanyInformationSubmitHandler implements ValueCallback2 {
  private final EditCompanyInformationPage page;

  private EditCompanyInformationSubmitHandler(EditCompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(EditCompanyInformationPage page) {
    return new EditCompanyInformationSubmitHandler(page);
  }

  private static ValueCallback2 newInstance(EditCompanyInformationPage page) {
    return new EditCompanyInformationSubmitHandler(page);
  }

  @Override
  public void onResult(Object value) {
    page.setCompanySize((KeyValue) value);
  }
}
