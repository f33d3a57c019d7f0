/*
 * Connects AddFriendsPage to its layout. Each of the four rows is looked up as a required view,
 * cast into the page's field, and given a click listener that forwards to the page's onClick. The
 * views are also kept here so that unbind can detach their listeners later.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddFriendsPage_ViewBinding<T extends AddFriendsPage> implements Unbinder {
  protected T target;

  private View searchBarView;

  private View myQrView;

  private View scanView;

  private View phoneContactView;

  /**
   * All work happens in the constructor, so it must run on the UI thread after the page's layout
   * exists.
   */
  @UiThread
  public AddFriendsPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method that need the id,
    // if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
    target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    searchBarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_qrlayout, "field 'myQrlayout' and method 'onClick'");
    target.myQrlayout = Utils.castView(view, R.id.my_qrlayout, "field 'myQrlayout'", LinearLayout.class);
    myQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "field 'scanLayout' and method 'onClick'");
    target.scanLayout = Utils.castView(view, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_contact_layout, "field 'phoneContactLayout' and method 'onClick'");
    target.phoneContactLayout = Utils.castView(view, R.id.phone_contact_layout, "field 'phoneContactLayout'", LinearLayout.class);
    phoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;
    target.myQrlayout = null;
    target.scanLayout = null;
    target.phoneContactLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released page.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    myQrView.setOnClickListener(null);
    myQrView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    phoneContactView.setOnClickListener(null);
    phoneContactView = null;

    this.target = null;
  }
}
