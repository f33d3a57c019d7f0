/*
 * Butter Knife binding for EditSubSecondGroupPage. The constructor finds the recycler and the
 * complete text view in source and sends debounced clicks on complete to onClick(View). unbind
 * clears both fields and the listener, throwing IllegalStateException if called twice.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditSubSecondGroupPage_ViewBinding<T extends EditSubSecondGroupPage> implements Unbinder {
  protected T target;

  private View completeView;

  @UiThread
  public EditSubSecondGroupPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View complete;
    // Fails fast with an error naming mComplete and onClick if the layout lacks the complete id.
    complete = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(complete, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = complete;
    complete.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleList = null;
    target.mComplete = null;

    // Detaching the listener stops the view from keeping a reference to this page after unbind.
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
