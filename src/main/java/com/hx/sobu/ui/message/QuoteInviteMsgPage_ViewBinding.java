/*
 * Binds mRecyclerView from the recycler id in the constructor, and findRequiredViewAsType fails if
 * that view is missing. unbind clears the field and target, and a second unbind throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class QuoteInviteMsgPage_ViewBinding<T extends QuoteInviteMsgPage> implements Unbinder {
  protected T target;

  @UiThread
  public QuoteInviteMsgPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
