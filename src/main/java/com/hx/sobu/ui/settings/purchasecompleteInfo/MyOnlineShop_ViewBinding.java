/*
 * Assigns MyOnlineShop's recycler field and routes tv_add clicks to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. The tv_add view is
 * kept so unbind can remove its listener. unbind clears the field, the listener and the target,
 * and a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MyOnlineShop_ViewBinding<T extends MyOnlineShop> implements Unbinder {
  protected T target;

  private View tvAdd;

  @UiThread
  public MyOnlineShop_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    tvAdd.setOnClickListener(null);
    tvAdd = null;

    this.target = null;
  }
}
