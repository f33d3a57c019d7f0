/*
 * Connects RecentContactPage's views by id. It fills searchBar and recentUserlist, and routes
 * btnBack clicks through a debouncing listener to onViewClicked. unbind reverses all of this.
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

public class RecentContactPage_ViewBinding<T extends RecentContactPage> implements Unbinder {
  protected T target;

  /**
   * The button view is kept so unbind can detach its click listener. It is not a field of the
   * page.
   */
  private View btnBackView;

  @UiThread
  public RecentContactPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.recentUserlist = Utils.findRequiredViewAsType(source, R.id.recent_userlist, "field 'recentUserlist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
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
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;
    target.recentUserlist = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
