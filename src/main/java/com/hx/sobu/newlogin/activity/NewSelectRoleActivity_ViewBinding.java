/*
 * Assigns NewSelectRoleActivity's three TextView fields from the views with matching ids under
 * source, failing if one is missing or of another type. unbind nulls those fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class NewSelectRoleActivity_ViewBinding<T extends NewSelectRoleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewSelectRoleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBuyer = Utils.findRequiredViewAsType(source, R.id.iv_buyer, "field 'ivBuyer'", TextView.class);
    target.ivSeller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'ivSeller'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBuyer = null;
    target.ivSeller = null;
    target.ivBack = null;

    this.target = null;
  }
}
