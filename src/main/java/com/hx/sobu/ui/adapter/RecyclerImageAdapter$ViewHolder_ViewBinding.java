/*
 * Connects a RecyclerImageAdapter.ViewHolder to its row view: the constructor fills imgIcon and
 * unbind releases it.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.widget.AdjustableImageView;

public class RecyclerImageAdapter$ViewHolder_ViewBinding<T extends RecyclerImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not an AdjustableImageView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AdjustableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;

    this.target = null;
  }
}
