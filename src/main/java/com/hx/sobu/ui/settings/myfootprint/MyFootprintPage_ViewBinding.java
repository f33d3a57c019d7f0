/*
 * Binds MyFootprintPage's recycler field to the R.id.recycler view found in the source view, and
 * clears that field on unbind.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MyFootprintPage_ViewBinding<T extends MyFootprintPage> implements Unbinder {
  protected T target;

  @UiThread
  public MyFootprintPage_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    this.target = null;
  }
}
