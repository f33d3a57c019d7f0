/*
 * Binds SelectComponentPage's tags list and submit label from the source view, and routes submit
 * clicks to onViewClicked. ButterKnife.bind in the page creates this binding, and the
 * required-view lookups throw if either view is missing from the layout. unbind releases the
 * references and the click listener.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectComponentPage_ViewBinding<T extends SelectComponentPage> implements Unbinder {
  protected T target;

  private View lblSubmitView;

  @UiThread
  public SelectComponentPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    lblSubmitView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tags = null;
    target.lblSubmit = null;

    lblSubmitView.setOnClickListener(null);
    lblSubmitView = null;

    this.target = null;
  }
}
