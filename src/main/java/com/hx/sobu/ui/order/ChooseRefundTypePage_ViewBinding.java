/*
 * Connects ChooseRefundTypePage's view fields to views found under a source view, and routes
 * clicks on both refund layouts to the page's onClick. The constructor fails fast through
 * Utils.findRequiredView when an id is missing. unbind reverses every step, so it may be called
 * only once per binding.
 */
package com.hx.sobu.ui.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChooseRefundTypePage_ViewBinding<T extends ChooseRefundTypePage> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the page's
   * fields are cleared.
   */
  private View refundGoodsView;

  private View refundMoneyView;

  @UiThread
  public ChooseRefundTypePage_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_refund_goods, "field 'layoutRefundGoods' and method 'onClick'");
    target.layoutRefundGoods = Utils.castView(view, R.id.layout_refund_goods, "field 'layoutRefundGoods'", LinearLayout.class);
    refundGoodsView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which limits duplicate refund pages from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_money, "field 'layoutRefundMoney' and method 'onClick'");
    target.layoutRefundMoney = Utils.castView(view, R.id.layout_refund_money, "field 'layoutRefundMoney'", LinearLayout.class);
    refundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @android.support.annotation.CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, which makes double unbinding an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.textTitle = null;
    target.textType = null;
    target.layoutRefundGoods = null;
    target.layoutRefundMoney = null;

    refundGoodsView.setOnClickListener(null);
    refundGoodsView = null;
    refundMoneyView.setOnClickListener(null);
    refundMoneyView = null;

    this.target = null;
  }
}
