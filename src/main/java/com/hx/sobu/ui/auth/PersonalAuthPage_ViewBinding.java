/*
 * ButterKnife view binding for PersonalAuthPage. The constructor looks up the three views by id in
 * source and assigns them straight into the page's package-private fields, failing if any view is
 * missing or of the wrong type. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PersonalAuthPage_ViewBinding<T extends PersonalAuthPage> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalAuthPage_ViewBinding(T target, View source) {
    this.target = target;

    // Direct field assignment works because the binding shares the page's package and the fields
    // are not private.
    target.stepTwoText = Utils.findRequiredViewAsType(source, R.id.step_two_text, "field 'stepTwoText'", TextView.class);
    target.bankInfoText = Utils.findRequiredViewAsType(source, R.id.bank_info_text, "field 'bankInfoText'", TextView.class);
    target.stepContent = Utils.findRequiredViewAsType(source, R.id.step_content, "field 'stepContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stepTwoText = null;
    target.bankInfoText = null;
    target.stepContent = null;

    this.target = null;
  }
}
