/*
 * Connects an InviteContactPage to the views under a root view. It stores the contact RecyclerView
 * and the no-data layout in the page's fields. Clicks on tourists_tips, text_close and
 * completion_tourists all go to the page's one onClick, each through a debouncing listener. unbind
 * undoes this: it clears the fields, detaches the three listeners and drops the target, so a
 * second call throws.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class InviteContactPage_ViewBinding<T extends InviteContactPage> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View touristsTipsView;

  private View textCloseView;

  private View completionTouristsView;

  @UiThread
  public InviteContactPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the description string, when the id is absent or the view
    // has the wrong type.
    target.mContactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'mContactList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tourists_tips, "method 'onClick'");
    touristsTipsView = view;
    // A debouncing listener drops a tap that arrives while an earlier click is still settling, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_close, "method 'onClick'");
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.completion_tourists, "method 'onClick'");
    completionTouristsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactList = null;
    target.layoutNoData = null;

    touristsTipsView.setOnClickListener(null);
    touristsTipsView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    completionTouristsView.setOnClickListener(null);
    completionTouristsView = null;

    this.target = null;
  }
}
