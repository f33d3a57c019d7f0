/*
 * Binds GroupProductPage's fragment container and its two buttons from the source view. Clicks on
 * add_product and batch_management go to the page's onClick through debouncing listeners. Lookups
 * throw if an id is missing or has the wrong type. unbind clears the page fields and both
 * listeners, and throws if called again.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class GroupProductPage_ViewBinding<T extends GroupProductPage> implements Unbinder {
  protected T target;

  private View addProductView;

  private View batchManagementView;

  @UiThread
  public GroupProductPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentStub = Utils.findRequiredViewAsType(source, R.id.fragment_stub, "field 'mFragmentStub'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onClick'");
    target.mAddProduct = Utils.castView(view, R.id.add_product, "field 'mAddProduct'", TextView.class);
    addProductView = view;
    // Repeat taps are dropped until the debounce reset posted to the main thread runs, so one tap
    // starts one add-product request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.batch_management, "field 'mBatchManagement' and method 'onClick'");
    target.mBatchManagement = Utils.castView(view, R.id.batch_management, "field 'mBatchManagement'", TextView.class);
    batchManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentStub = null;
    target.mAddProduct = null;
    target.mBatchManagement = null;

    // The two stored views are kept only so their listeners can be detached here.
    addProductView.setOnClickListener(null);
    addProductView = null;
    batchManagementView.setOnClickListener(null);
    batchManagementView = null;
  }
}
