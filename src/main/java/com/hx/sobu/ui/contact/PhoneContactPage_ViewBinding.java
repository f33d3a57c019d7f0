/*
 * Connects a PhoneContactPage to its views. search_bar is stored in the page's field and also
 * sends clicks to the page's onClick through a debouncing listener. lstEmpty is stored as
 * mContactList, and layoutNoData and sideBarList are stored as well. unbind nulls all four fields,
 * detaches the search bar listener and drops the target. A second call throws
 * IllegalStateException because the target is already null.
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
import com.talvetec.common.widget.AdvancedSideBar;

public class PhoneContactPage_ViewBinding<T extends PhoneContactPage> implements Unbinder {
  protected T target;

  private View searchBarView;

  @UiThread
  public PhoneContactPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list field is filled from the lstEmpty id, so the page's mContactList is whatever view
    // the layout gives that id, and it must be a RecyclerView.
    target.mContactList = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mContactList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBarList, "field 'mSideBar'", AdvancedSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;
    target.mContactList = null;
    target.layoutNoData = null;
    target.mSideBar = null;

    // Only the search bar had a listener, so it is the only view whose listener needs removing.
    searchBarView.setOnClickListener(null);
    searchBarView = null;

    this.target = null;
  }
}
