/*
 * Wires the seven views of a photo holder to its layout by resource id and releases them again.
 * The constructor looks up each view in the item view and assigns it to the holder's field. unbind
 * sets the same fields and its own target to null, so the holder must be bound before unbind, and
 * unbind may run only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddNewPurchasePhotoAdapter$ViewHolder_ViewBinding<T extends AddNewPurchasePhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddNewPurchasePhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
    // Here del_img must be a TextView, unlike the add-photo holder, where the same id is read as
    // an ImageView; a type mismatch throws at lookup.
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addImg = null;
    target.progressBar = null;
    target.percent = null;
    target.failLayout = null;
    target.imgLayout = null;
    target.cover = null;
    target.delImg = null;

    this.target = null;
  }
}
