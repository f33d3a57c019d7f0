/*
 * Butter Knife binding for EditSubFirstGroupPage. The constructor assigns the recycler, the
 * complete text view and the no-data layout, and wires only the complete view's debounced click to
 * onClick(View). unbind nulls those fields and detaches the listener, throwing if it runs twice.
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

public class EditSubFirstGroupPage_ViewBinding<T extends EditSubFirstGroupPage> implements Unbinder {
  protected T target;

  private View completeView;

  @UiThread
  public EditSubFirstGroupPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View complete;
    // Throws if the layout has no complete view; the description string appears in that error.
    complete = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(complete, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = complete;
    complete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The no-data layout is only assigned, with no listener, because this page declares no click
    // handler for it.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleList = null;
    target.mComplete = null;
    target.layoutNoData = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
