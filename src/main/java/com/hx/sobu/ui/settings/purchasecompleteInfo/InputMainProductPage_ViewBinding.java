/*
 * Binds the etMainProduct field of InputMainProductPage to the R.id.et_main_product view found in
 * source. unbind clears that field and the stored target. Because target is then null, a second
 * call to unbind throws IllegalStateException.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class InputMainProductPage_ViewBinding<T extends InputMainProductPage> implements Unbinder {
  protected T target;

  @UiThread
  public InputMainProductPage_ViewBinding(T target, View source) {
    this.target = target;

    target.etMainProduct = Utils.findRequiredViewAsType(source, R.id.et_main_product, "field 'etMainProduct'", AppCompatEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMainProduct = null;

    this.target = null;
  }
}
