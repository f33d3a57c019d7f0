/*
 * Binds a SelectProductGroupPage's RecyclerView and no-data layout to its fields by id, with no
 * click handlers, and clears both in unbind. A missing id makes the constructor fail. unbind works
 * once, and a second call throws because target has already been cleared.
 */
package com.hx.sobu.ui.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectProductGroupPage_ViewBinding<T extends SelectProductGroupPage> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProductGroupPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mGroupList = null;
    target.mLayoutNoData = null;

    // Clearing target last is what makes a repeated unbind call throw.
    this.target = null;
  }
}
