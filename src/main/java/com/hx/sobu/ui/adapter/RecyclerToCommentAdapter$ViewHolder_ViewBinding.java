/*
 * Connects a RecyclerToCommentAdapter.ViewHolder's image, type and title fields to views found by
 * id in source, and clears them again in unbind. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class RecyclerToCommentAdapter$ViewHolder_ViewBinding<T extends RecyclerToCommentAdapter.ViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public RecyclerToCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.type = null;
    target.title = null;

    this.target = null;
  }
}
