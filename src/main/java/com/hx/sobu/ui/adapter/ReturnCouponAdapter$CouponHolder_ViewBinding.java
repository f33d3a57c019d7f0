/*
 * Fills the six TextView fields of a coupon row holder from its item view, and clears them again
 * on unbind. The constructor must run before the holder reads any of these fields. After unbind,
 * the holder's fields are null, and a second unbind call throws IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ReturnCouponAdapter$CouponHolder_ViewBinding<T extends ReturnCouponAdapter.CouponHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public ReturnCouponAdapter$CouponHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView. The quoted
    // string names the field in that error.
    target.rmbSymbol = Utils.findRequiredViewAsType(source, R.id.rmb_symbol, "field 'rmbSymbol'", TextView.class);
    target.cutOffValue = Utils.findRequiredViewAsType(source, R.id.cut_off_value, "field 'cutOffValue'", TextView.class);
    target.cutOffUnit = Utils.findRequiredViewAsType(source, R.id.cut_off_unit, "field 'cutOffUnit'", TextView.class);
    target.cutOffContent = Utils.findRequiredViewAsType(source, R.id.cut_off_content, "field 'cutOffContent'", TextView.class);
    target.useRange = Utils.findRequiredViewAsType(source, R.id.use_range, "field 'useRange'", TextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rmbSymbol = null;
    target.cutOffValue = null;
    target.cutOffUnit = null;
    target.cutOffContent = null;
    target.useRange = null;
    target.expireDate = null;

    // Clearing target is how a repeated unbind call is detected by the null check above.
    this.target = null;
  }
}
