/*
 * Wires each view field of a CouponAdapter.CouponHolder to the matching child of its item view,
 * and later clears those fields again. The constructor looks up each view by id and stores it on
 * the holder; unbind may then be called only once, after which the binding holds no holder.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CouponAdapter$CouponHolder_ViewBinding<T extends CouponAdapter.CouponHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public CouponAdapter$CouponHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Butter Knife's findRequiredView throws if the id is absent from the view, using the quoted
    // field name in its message. The AsType variants below also cast the found view to the given
    // class, so a layout whose view has another type fails here rather than at first use.
    target.borderLine = Utils.findRequiredView(view, R.id.border_line, "field 'borderLine'");
    target.rmbSymbol = Utils.findRequiredViewAsType(view, R.id.rmb_symbol, "field 'rmbSymbol'", TextView.class);
    target.cutOffValue = Utils.findRequiredViewAsType(view, R.id.cut_off_value, "field 'cutOffValue'", TextView.class);
    target.cutOffUnit = Utils.findRequiredViewAsType(view, R.id.cut_off_unit, "field 'cutOffUnit'", TextView.class);
    target.cutOffContent = Utils.findRequiredViewAsType(view, R.id.cut_off_content, "field 'cutOffContent'", TextView.class);
    target.useRange = Utils.findRequiredViewAsType(view, R.id.use_range, "field 'useRange'", TextView.class);
    target.notBuyAll = Utils.findRequiredViewAsType(view, R.id.not_buy_all, "field 'notBuyAll'", TextView.class);
    target.buyType = Utils.findRequiredViewAsType(view, R.id.buy_type, "field 'buyType'", TextView.class);
    target.notCross = Utils.findRequiredViewAsType(view, R.id.not_cross, "field 'notCross'", TextView.class);
    target.isCrossStore = Utils.findRequiredViewAsType(view, R.id.is_cross_store, "field 'isCrossStore'", TextView.class);
    target.isAllUse = Utils.findRequiredViewAsType(view, R.id.is_all_use, "field 'isAllUse'", LinearLayout.class);
    target.fakeAllUse = Utils.findRequiredViewAsType(view, R.id.fake_is_all_use, "field 'fakeAllUse'", LinearLayout.class);
    target.expireDate = Utils.findRequiredViewAsType(view, R.id.expire_date, "field 'expireDate'", TextView.class);
    target.storeLimit = Utils.findRequiredViewAsType(view, R.id.store_limit, "field 'storeLimit'", TextView.class);
    target.toUse = Utils.findRequiredViewAsType(view, R.id.goto_use, "field 'toUse'", TextView.class);
    target.selectItem = Utils.findRequiredViewAsType(view, R.id.select_item, "field 'selectItem'", CheckBox.class);
    target.invalidImg = Utils.findRequiredViewAsType(view, R.id.invalid_imag, "field 'invalidImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.borderLine = null;
    target.rmbSymbol = null;
    target.cutOffValue = null;
    target.cutOffUnit = null;
    target.cutOffContent = null;
    target.useRange = null;
    target.notBuyAll = null;
    target.buyType = null;
    target.notCross = null;
    target.isCrossStore = null;
    target.isAllUse = null;
    target.fakeAllUse = null;
    target.expireDate = null;
    target.storeLimit = null;
    target.toUse = null;
    target.selectItem = null;
    target.invalidImg = null;

    // Clearing the reference last marks this binding as spent, so the null check above rejects any
    // later call.
    this.target = null;
  }
}
