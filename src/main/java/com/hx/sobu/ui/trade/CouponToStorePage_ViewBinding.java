/*
 * Puts the store_list RecyclerView from the layout into a CouponToStorePage and clears it again on
 * unbind. Unbind may run only once, because it nulls target and a second call throws.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CouponToStorePage_ViewBinding<T extends CouponToStorePage> implements Unbinder {
  protected T target;

  @UiThread
  public CouponToStorePage_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails at bind time if store_list is missing or is not a RecyclerView.
    target.storeList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'storeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeList = null;

    this.target = null;
  }
}
