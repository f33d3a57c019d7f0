/*
 * Binds the four AppCompatTextView fields of UserCompanyInfoPage to views found by id under the
 * source view, and sets them back to null on unbind.
 */
package com.hx.sobu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class UserCompanyInfoPage_ViewBinding<T extends UserCompanyInfoPage> implements Unbinder {
  protected T target;

  @UiThread
  public UserCompanyInfoPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type; the field description
    // is used in the error if it doesn't.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AppCompatTextView.class);
    target.tvStaffNumber = Utils.findRequiredViewAsType(source, R.id.tv_staff_number, "field 'tvStaffNumber'", AppCompatTextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", AppCompatTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAttention = null;
    target.tvStaffNumber = null;
    target.tvTel = null;
    target.tvEmail = null;

    this.target = null;
  }
}
