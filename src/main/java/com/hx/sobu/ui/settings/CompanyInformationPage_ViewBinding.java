/*
 * ButterKnife binding that assigns the page's ivCard ImageView from the root view and clears it in
 * unbind, which may run only once.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CompanyInformationPage_ViewBinding<T extends CompanyInformationPage> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyInformationPage_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an error naming ivCard if iv_card is absent or is not an ImageView.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCard = null;

    this.target = null;
  }
}
