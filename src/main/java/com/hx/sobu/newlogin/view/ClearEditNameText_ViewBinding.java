/*
 * Assigns the five bound views of ClearEditNameText from the source view and sets them to null on
 * unbind. et must be a SeparatorEditText, and line is fetched as a plain View.
 */
package com.hx.sobu.newlogin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ClearEditNameText_ViewBinding<T extends ClearEditNameText> implements Unbinder {
  protected T target;

  @UiThread
  public ClearEditNameText_ViewBinding(T target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SeparatorEditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", View.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // findRequiredView still throws when the id is absent, but performs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et = null;
    target.ivClear = null;
    target.ivEye = null;
    target.ll = null;
    target.line = null;

    this.target = null;
  }
}
