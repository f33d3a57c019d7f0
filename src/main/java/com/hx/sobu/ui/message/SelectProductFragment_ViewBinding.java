/*
 * Binds the fragment's recycle_list and layoutNoData views to its fields and clears them again.
 * The constructor looks each one up in the inflated source view by id and type and fails if either
 * is missing; unbind sets both fields and the stored target to null.
 */
package com.hx.sobu.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectProductFragment_ViewBinding<T extends SelectProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myProductList = null;
    target.layoutNoData = null;

    this.target = null;
  }
}
