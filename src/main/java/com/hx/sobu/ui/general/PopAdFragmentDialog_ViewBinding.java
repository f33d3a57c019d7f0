/*
 * Binds the popup dialog's web view and close area by id, and routes debounced clicks on the close
 * area to the dialog's onViewClicked; unbind reverses all of it.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.widget.AgentWebView;

public class PopAdFragmentDialog_ViewBinding<T extends PopAdFragmentDialog> implements Unbinder {
  protected T target;

  private View closeLayoutView;

  @UiThread
  public PopAdFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.popWebview = Utils.findRequiredViewAsType(source, R.id.pop_webview, "field 'popWebview'", AgentWebView.class);
    view = Utils.findRequiredView(source, R.id.close_layout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = view;
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popWebview = null;
    target.closeLayout = null;

    // The listener is removed so the view no longer calls into the released target.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;

    this.target = null;
  }
}
