/*
 * Wires MyInfoView's role-change label: the constructor looks up the view, stores it in the
 * target's field and routes debounced clicks to onViewClicked. unbind clears the field and the
 * listener and drops the target, so a second unbind throws.
 */
package com.hx.sobu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MyInfoView_ViewBinding<T extends MyInfoView> implements Unbinder {
  protected T target;

  private View lblChangeRoleView;

  @UiThread
  public MyInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id, so a missing label fails early rather than
    // as a later null field.
    view = Utils.findRequiredView(source, R.id.lblChangeRole, "field 'lblChangeRole' and method 'onViewClicked'");
    target.lblChangeRole = Utils.castView(view, R.id.lblChangeRole, "field 'lblChangeRole'", TextView.class);
    lblChangeRoleView = view;
    // The debouncing listener ignores clicks that follow too closely, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops it from releasing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.lblChangeRole = null;

    // Removing the listener releases the anonymous class that holds the target, so the view no
    // longer keeps it alive.
    lblChangeRoleView.setOnClickListener(null);
    lblChangeRoleView = null;

    this.target = null;
  }
}
