/*
 * Binds the tags RecyclerView and the tips TextView of AddTagPage to its fields, and unbind clears
 * them. A second unbind throws IllegalStateException because target is already null.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddTagPage_ViewBinding<T extends AddTagPage> implements Unbinder {
  protected T target;

  @UiThread
  public AddTagPage_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or its view is of another type.
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tags = null;
    target.tips = null;

    this.target = null;
  }
}
