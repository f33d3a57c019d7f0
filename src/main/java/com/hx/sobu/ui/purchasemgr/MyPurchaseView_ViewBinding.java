/*
 * Same shape as the list-page binding, but for MyPurchaseView: the constructor fills target.fab
 * from the source view and unbind nulls it.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MyPurchaseView_ViewBinding<T extends MyPurchaseView> implements Unbinder {
  protected T target;

  @UiThread
  public MyPurchaseView_ViewBinding(T target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;

    this.target = null;
  }
}
