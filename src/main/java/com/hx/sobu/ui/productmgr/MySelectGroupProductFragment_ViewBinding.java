/*
 * Looks up the three views of MySelectGroupProductFragment by id in the inflated root and stores
 * them in its fields, failing with the field name if one is missing or has the wrong type. unbind
 * nulls the fields and can run only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.ptr.PtrClassicFrameLayout;

public class MySelectGroupProductFragment_ViewBinding<T extends MySelectGroupProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MySelectGroupProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myProductList = null;
    target.mPtrFrame = null;
    target.layoutNoData = null;

    // Dropping target lets the fragment be collected even while this binder is still referenced.
    this.target = null;
  }
}
