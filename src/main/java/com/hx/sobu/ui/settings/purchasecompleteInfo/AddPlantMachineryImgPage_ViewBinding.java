/*
 * Binds the two views of AddPlantMachineryImgPage from a root view: the constructor finds rv_img
 * and tv_tip_content, requiring each to exist with the right type, and stores them in the page's
 * fields. unbind nulls both fields and releases the page; a second unbind throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.settings.purchasecompleteInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddPlantMachineryImgPage_ViewBinding<T extends AddPlantMachineryImgPage> implements Unbinder {
  protected T target;

  @UiThread
  public AddPlantMachineryImgPage_ViewBinding(T target, View source) {
    this.target = target;

    target.addPhotoRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'addPhotoRecyclerview'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addPhotoRecyclerview = null;
    target.tvTip = null;

    this.target = null;
  }
}
