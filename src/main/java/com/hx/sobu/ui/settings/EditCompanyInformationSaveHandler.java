package com.hx.sobu.ui.settings;

import com.hx.sobu.newlogin.callback.ValueCallback2;
import com.hx.sobu.newlogin.common.KeyValue;

/**
 * Forwards an operation-mode pick to the page's setOperationMode. The cast throws ClassCastException for any
 * non-KeyValue value; null passes through unchanged.
 */
final class EditCompanyInformationSaveHandler implements ValueCallback2 {
  private final EditCompanyInformationPage page;

  private EditCompanyInformationSaveHandler(EditCompanyInformationPage page) {
    this.page = page;
  }

  public static ValueCallback2 create(EditCompanyInformationPage page) {
    return new EditCompanyInformationSaveHandler(page);
  }

  private static ValueCallback2 newInstance(EditCompanyInformationPage page) {
    return new EditCompanyInformationSaveHandler(page);
  }

  @Override
  public void onResult(Object value) {
    page.setOperationMode((KeyValue) value);
  }
}
