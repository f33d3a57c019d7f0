/*
 * Binds ReturnBackCouponPage's views. The constructor finds the list and close views in source,
 * stores them in the target's fields and attaches a debounced click that calls onViewClicked;
 * unbind clears those fields and that listener.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ReturnBackCouponPage_ViewBinding<T extends ReturnBackCouponPage> implements Unbinder {
  protected T target;

  private View view2131690145;

  @UiThread
  public ReturnBackCouponPage_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, and names the field in the message.
    target.returnCouponList = Utils.findRequiredViewAsType(source, R.id.return_coupon_list, "field 'returnCouponList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hidden_close, "field 'hiddenClose' and method 'onViewClicked'");
    target.hiddenClose = Utils.castView(view, R.id.hidden_close, "field 'hiddenClose'", TextView.class);
    // Kept so that unbind can detach the click listener.
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnCouponList = null;
    target.hiddenClose = null;

    view2131690145.setOnClickListener(null);
    view2131690145 = null;

    this.target = null;
  }
}
