/*
 * Connects the page's annotated fields to the views in its layout, and sends clicks on the new and
 * edit buttons to the page's onClick. The two button views are kept so that unbind can detach
 * their listeners and clear every bound field.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductGroupPage_ViewBinding<T extends ProductGroupPage> implements Unbinder {
  protected T target;

  private View viewNewGroup;

  private View viewEditGroup;

  @UiThread
  public ProductGroupPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the field if the id is absent from the
    // layout.
    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_group, "field 'mNewGroup' and method 'onClick'");
    target.mNewGroup = Utils.castView(view, R.id.new_group, "field 'mNewGroup'", TextView.class);
    viewNewGroup = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group, "field 'mEditGroup' and method 'onClick'");
    target.mEditGroup = Utils.castView(view, R.id.edit_group, "field 'mEditGroup'", TextView.class);
    viewEditGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
    target.newAndEditBar = Utils.findRequiredViewAsType(source, R.id.new_and_edit_bar, "field 'newAndEditBar'", LinearLayout.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupList = null;
    target.mNewGroup = null;
    target.mEditGroup = null;
    target.mLayoutNoData = null;
    target.newAndEditBar = null;
    target.complete = null;

    viewNewGroup.setOnClickListener(null);
    viewNewGroup = null;
    viewEditGroup.setOnClickListener(null);
    viewEditGroup = null;

    this.target = null;
  }
}
