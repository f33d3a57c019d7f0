/*
 * Connects the four views of a CouponProductAdapter.CouponProductHolder to the children of its
 * item view, and clears them again on unbind, which can run only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.SquareImageView;

public class CouponProductAdapter$CouponProductHolder_ViewBinding<T extends CouponProductAdapter.CouponProductHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponProductAdapter$CouponProductHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws through Butter Knife if the id is missing or the view is not of the
    // requested class, for example if imgIcon is not a SquareImageView.
    target.imgIcon = Utils.findRequiredViewAsType(view, R.id.imgIcon, "field 'imgIcon'", SquareImageView.class);
    target.lblName = Utils.findRequiredViewAsType(view, R.id.lblName, "field 'lblName'", TextView.class);
    target.lblPrice = Utils.findRequiredViewAsType(view, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.lblCity = Utils.findRequiredViewAsType(view, R.id.lblCity, "field 'lblCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.lblName = null;
    target.lblPrice = null;
    target.lblCity = null;

    this.target = null;
  }
}
