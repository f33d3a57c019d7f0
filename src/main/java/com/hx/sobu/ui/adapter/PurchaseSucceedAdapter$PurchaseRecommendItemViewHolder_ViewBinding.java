/*
 * Attaches a PurchaseRecommendItemViewHolder to its row. The constructor finds the icon, name,
 * deposit badge, status badge, price and city views by id inside the source view and assigns them
 * to the holder. unbind sets all six fields and its own target to null.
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
import com.talvetec.common.widget.SquareImageView;

public class PurchaseSucceedAdapter$PurchaseRecommendItemViewHolder_ViewBinding<T extends PurchaseSucceedAdapter.PurchaseRecommendItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseSucceedAdapter$PurchaseRecommendItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The icon must be a SquareImageView and each of the others an ImageView or TextView; a
    // missing id or a wrong type makes the lookup throw, naming the field.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", SquareImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.lblCity = Utils.findRequiredViewAsType(source, R.id.lblCity, "field 'lblCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.lblName = null;
    target.imgDeposit = null;
    target.imgStatus = null;
    target.lblPrice = null;
    target.lblCity = null;

    this.target = null;
  }
}
