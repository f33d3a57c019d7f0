/*
 * Wires the product list's add-photo holder to its layout: the constructor finds its two image
 * views and its photo-count text view by resource id and stores them on the holder, and unbind
 * nulls them and its target.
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

public class AddProPhotoAdapter$CaptueViewHolder_ViewBinding<T extends AddProPhotoAdapter.CaptueViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddProPhotoAdapter$CaptueViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAddPhoto = null;
    target.delImg = null;
    target.photoCount = null;

    this.target = null;
  }
}
