/*
 * Butter Knife binding for EditRootGroupPage. The constructor finds the three required views in
 * source, assigns them to the page's fields, and routes clicks on the complete view to
 * onClick(View) and on the no-data view to the no-argument onClick. unbind reverses all of this
 * and may run only once.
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

public class EditRootGroupPage_ViewBinding<T extends EditRootGroupPage> implements Unbinder {
  protected T target;

  private View completeView;

  private View layoutNoDataView;

  @UiThread
  public EditRootGroupPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View complete;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    complete = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(complete, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = complete;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // complete calls finish only once.
    complete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    View layoutNoData;
    layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData' and method 'onClick'");
    target.layoutNoData = Utils.castView(layoutNoData, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    layoutNoDataView = layoutNoData;
    layoutNoData.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleList = null;
    target.mComplete = null;
    target.layoutNoData = null;

    // Both listeners are detached and the view references dropped, so the views no longer point
    // back to the page.
    completeView.setOnClickListener(null);
    completeView = null;
    layoutNoDataView.setOnClickListener(null);
    layoutNoDataView = null;

    this.target = null;
  }
}
