/*
 * Connects CouponPage's view fields to the views in its inflated layout and undoes that on unbind.
 * The constructor looks up the list, the no-data text and layout, and the history button by id,
 * and routes history-button clicks through a debouncing listener to target.onClick. unbind nulls
 * those fields, detaches the click listener and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CouponPage_ViewBinding<T extends CouponPage> implements Unbinder {
  protected T target;

  private View historyBottomView;

  @UiThread
  public CouponPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is missing or the view is of another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.noCoupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'noCoupon'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_bottom, "field 'historyBottom' and method 'onClick'");
    target.historyBottom = Utils.castView(view, R.id.history_bottom, "field 'historyBottom'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    historyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.noCoupon = null;
    target.layoutNoData = null;
    target.historyBottom = null;

    historyBottomView.setOnClickListener(null);
    historyBottomView = null;

    this.target = null;
  }
}
