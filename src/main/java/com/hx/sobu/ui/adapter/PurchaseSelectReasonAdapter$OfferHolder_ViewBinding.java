/*
 * Connects an OfferHolder to the views of its item layout. The constructor looks up five views by
 * id under the source view and stores them in the holder's fields. unbind later sets those fields
 * and its own target back to null, so each instance binds once and unbinds once.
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

public class PurchaseSelectReasonAdapter$OfferHolder_ViewBinding<T extends PurchaseSelectReasonAdapter.OfferHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseSelectReasonAdapter$OfferHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view has another
    // type; layoutPrice only has to exist.
    target.lblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'lblPrice'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lblPrice = null;
    target.imgChoose = null;
    target.imgIcon = null;
    target.lblName = null;
    target.layoutPrice = null;

    this.target = null;
  }
}
