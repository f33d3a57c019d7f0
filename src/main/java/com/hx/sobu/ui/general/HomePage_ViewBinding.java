/*
 * Binds HomePage's single tvShopMsg field to the required tv_shop_msg view and nulls it on unbind,
 * throwing if unbind runs twice.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class HomePage_ViewBinding<T extends HomePage> implements Unbinder {
  protected T target;

  @UiThread
  public HomePage_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during construction if the layout lacks this id or the view is not a TextView.
    target.tvShopMsg = Utils.findRequiredViewAsType(source, R.id.tv_shop_msg, "field 'tvShopMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopMsg = null;

    this.target = null;
  }
}
