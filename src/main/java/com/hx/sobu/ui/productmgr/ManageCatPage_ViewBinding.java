/*
 * Connects ManageCatPage to its layout: the constructor finds the three required views in source
 * by id, stores them in the page's fields, and sends clicks on the add-root row to the page's
 * onClick; unbind undoes all of this.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ManageCatPage_ViewBinding<T extends ManageCatPage> implements Unbinder {
  protected T target;

  private View addNewRootView;

  @UiThread
  public ManageCatPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_new_root_layout, "field 'addNewRootLayout' and method 'onClick'");
    target.addNewRootLayout = Utils.castView(view, R.id.add_new_root_layout, "field 'addNewRootLayout'", LinearLayout.class);
    addNewRootView = view;
    // The debouncing listener ignores further clicks until the next main-loop turn, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupList = null;
    target.addNewRootLayout = null;
    target.llNoData = null;

    addNewRootView.setOnClickListener(null);
    addNewRootView = null;

    this.target = null;
  }
}
