/*
 * Assigns AddTagDialog's four view fields from the source view and clears them again on unbind.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has the
 * wrong type.
 */
package com.hx.sobu.newlogin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddTagDialog_ViewBinding<T extends AddTagDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AddTagDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et = null;
    target.tvCancel = null;
    target.textTitle = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
