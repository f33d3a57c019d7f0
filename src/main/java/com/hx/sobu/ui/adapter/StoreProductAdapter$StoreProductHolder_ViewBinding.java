/*
 * Binds the image and price views of a StoreProductHolder from a row view and clears them on
 * unbind. The constructor fills the holder's fields and throws if a required id is missing or has
 * the wrong view type. unbind nulls both fields and the stored target, so a second call throws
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

public class StoreProductAdapter$StoreProductHolder_ViewBinding<T extends StoreProductAdapter.StoreProductHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreProductAdapter$StoreProductHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.price = null;

    this.target = null;
  }
}
