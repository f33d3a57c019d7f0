/*
 * Connects TalvetecActivityPage's fields and back button to views found under a root view. The
 * constructor fills both fields and wires the back button to target.onClick. unbind clears all of
 * them, and the object must not be used after that.
 */
package com.hx.sobu.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class TalvetecActivityPage_ViewBinding<T extends TalvetecActivityPage> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  @UiThread
  public TalvetecActivityPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.mActivityRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mActivityRecycleList'", RecyclerView.class);
    // The back button has no field of its own. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice by one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutNoData = null;
    target.mActivityRecycleList = null;

    // Removing the listener drops the button's reference to target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    this.target = null;
  }
}
