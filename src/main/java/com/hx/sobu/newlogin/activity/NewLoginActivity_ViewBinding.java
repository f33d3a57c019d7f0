/*
 * Assigns NewLoginActivity's eight view fields from the views with matching ids under source, and
 * clears them again in unbind. The lookup fails when a view is missing or is not of the expected
 * class, and the quoted field name is used in that error.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditText;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vWx = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'vWx'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvReg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tvReg'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls the stored target as its last step, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vWx = null;
    target.tvMobile = null;
    target.tvDesc = null;
    target.tvReg = null;
    target.etMobile = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForgetPwd = null;

    this.target = null;
  }
}
