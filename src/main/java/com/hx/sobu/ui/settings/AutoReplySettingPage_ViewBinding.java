/*
 * Connects the lst_data field of an AutoReplySettingPage to its ListView when ButterKnife binds
 * the page, and clears that field again on unbind.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AutoReplySettingPage_ViewBinding<T extends AutoReplySettingPage> implements Unbinder {
  protected T target;

  @UiThread
  public AutoReplySettingPage_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a ListView.
    target.lst_data = Utils.findRequiredViewAsType(source, R.id.lst_data, "field 'lst_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lst_data = null;

    this.target = null;
  }
}
