/*
 * Connects SelectContactPage's list, empty-state layout and side bar to their view ids. No click
 * handlers are bound here. unbind clears the three fields and the target.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.AdvancedSideBar;

public class SelectContactPage_ViewBinding<T extends SelectContactPage> implements Unbinder {
  protected T target;

  @UiThread
  public SelectContactPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mContactList = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mContactList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBarList, "field 'mSideBar'", AdvancedSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactList = null;
    target.layoutNoData = null;
    target.mSideBar = null;

    this.target = null;
  }
}
