/*
 * Connects the fabButton view in the fragment's layout to the fragment's onClick(View) and
 * disconnects it again in unbind(), which must run only once per binding.
 */
package com.hx.sobu.ui.producthomefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllPurchaseFragment_ViewBinding<T extends AllPurchaseFragment> implements Unbinder {
  protected T target;

  private View fabButton;

  @UiThread
  public AllPurchaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    fabButton = Utils.findRequiredView(source, com.hx.sobu.R.id.fabButton, "method 'onClick'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so quick repeated taps call onClick once.
    fabButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    fabButton.setOnClickListener(null);
    fabButton = null;

    this.target = null;
  }
}
