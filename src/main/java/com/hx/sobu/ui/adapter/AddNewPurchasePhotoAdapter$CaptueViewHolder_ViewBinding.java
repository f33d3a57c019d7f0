/*
 * Wires the add-photo holder's two image views to its layout: the constructor finds each by
 * resource id in the item view and stores it on the holder, and unbind clears them.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddNewPurchasePhotoAdapter$CaptueViewHolder_ViewBinding<T extends AddNewPurchasePhotoAdapter.CaptueViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddNewPurchasePhotoAdapter$CaptueViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind fails here instead of clearing
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAddPhoto = null;
    target.delImg = null;

    this.target = null;
  }
}
