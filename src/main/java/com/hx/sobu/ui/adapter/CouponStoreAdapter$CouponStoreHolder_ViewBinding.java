/*
 * Connects each view of one coupon store row to the matching field of a
 * CouponStoreAdapter.CouponStoreHolder, and later releases those references. The constructor finds
 * every view by id under source and assigns it to its field. unbind sets all nine fields to null
 * and drops the target, so each binding can be unbound only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CouponStoreAdapter$CouponStoreHolder_ViewBinding<T extends CouponStoreAdapter.CouponStoreHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponStoreAdapter$CouponStoreHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field text only names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.isLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'isLevel'", ImageView.class);
    target.cerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'cerType'", ImageView.class);
    target.enterStore = Utils.findRequiredViewAsType(source, R.id.enter_store, "field 'enterStore'", Button.class);
    target.mainPro = Utils.findRequiredViewAsType(source, R.id.main_pro, "field 'mainPro'", TextView.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.avatar = null;
    target.storeName = null;
    target.imgDeposit = null;
    target.isLevel = null;
    target.cerType = null;
    target.enterStore = null;
    target.mainPro = null;
    target.storeLayout = null;
    target.productList = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
