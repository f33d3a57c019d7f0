/*
 * Binds EnterpriseAuthPage's stepContent field to the step_content FrameLayout when
 * ButterKnife.bind runs in onCreate, and clears that field again in unbind.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EnterpriseAuthPage_ViewBinding<T extends EnterpriseAuthPage> implements Unbinder {
  protected T target;

  @UiThread
  public EnterpriseAuthPage_ViewBinding(T target, View source) {
    this.target = target;

    target.stepContent = Utils.findRequiredViewAsType(source, R.id.step_content, "field 'stepContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.stepContent = null;

    this.target = null;
  }
}
