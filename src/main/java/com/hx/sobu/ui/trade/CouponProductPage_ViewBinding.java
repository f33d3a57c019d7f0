/*
 * Binds CouponProductPage's product grid field to the store_list view of the given layout, failing
 * if that view is missing or not a RecyclerView. unbind nulls the field and target, and a second
 * call throws IllegalStateException.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CouponProductPage_ViewBinding<T extends CouponProductPage> implements Unbinder {
  protected T target;

  @UiThread
  public CouponProductPage_ViewBinding(T target, View source) {
    this.target = target;

    target.productView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'productView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productView = null;

    this.target = null;
  }
}
