/*
 * Binds the three views SearchAddFriendFragment needs by id, and findRequiredViewAsType fails at
 * once if a view is missing or of the wrong type. unbind clears those fields and the target, so it
 * can run only once.
 */
package com.hx.sobu.ui.searchfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SearchAddFriendFragment_ViewBinding<T extends SearchAddFriendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAddFriendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerList = null;
    target.rootView = null;
    target.nodata = null;

    this.target = null;
  }
}
