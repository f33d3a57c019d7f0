/*
 * Connects TalvetecFriendPage's views: the constructor finds the search bar and list by id and
 * stores them in the page's fields, and wires the back button to onViewClicked through a
 * debouncing listener; unbind reverses each step.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Wires the search bar, list and back button to TalvetecFriendPage. unbind may run only once per
 * binding.
 */
public class TalvetecFriendPage_ViewBinding<T extends TalvetecFriendPage> implements Unbinder {
  protected T target;

  private View viewBtnBack;

  @UiThread
  public TalvetecFriendPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.recentUserlist = Utils.findRequiredViewAsType(source, R.id.recent_userlist, "field 'recentUserlist'", ListView.class);
    // The back button is looked up as a plain View since only its click is used.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    // The button is kept so unbind can detach its listener.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;
    target.recentUserlist = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
