/*
 * Binds six views of MyProductFragment by id: the root layout, the list, the pull-to-refresh
 * frame, and the empty-state layout with its image and text. unbind nulls all six. Each lookup
 * fails when the id is missing or the view has another type.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.ptr.PtrClassicFrameLayout;

public class MyProductFragment_ViewBinding<T extends MyProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names only label error messages; the id and class arguments decide which
    // view is fetched and how it is cast.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.myProductList = null;
    target.mPtrFrame = null;
    target.layoutNoData = null;
    target.noDataImage = null;
    target.noDataText = null;

    this.target = null;
  }
}
