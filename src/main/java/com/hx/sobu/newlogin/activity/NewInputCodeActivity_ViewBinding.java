/*
 * Binds the seven views of the verification-code screen into the fields of a NewInputCodeActivity.
 * The constructor looks up each id in source and assigns the view to its field. unbind nulls every
 * field and the target, and throws if it is called a second time.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditText;

public class NewInputCodeActivity_ViewBinding<T extends NewInputCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewInputCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // lineTime and lineCode are fetched as plain View with no class check, matching their View
    // field type; the other views are cast to their declared widget class.
    target.lineTime = Utils.findRequiredView(source, R.id.line_time, "field 'lineTime'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // The view at et_password must be a ClearEditText, because the activity reads the password
    // through its getInputText.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.etCode = null;
    target.lineTime = null;
    target.tvTime = null;
    target.lineCode = null;
    target.tvCommit = null;
    target.etPassword = null;

    this.target = null;
  }
}
