/*
 * Connects ProductQrCodePage's eleven annotated fields to their views under a source view and
 * forwards taps on save_btn to the page's onClick. The save button's view is kept in a field of
 * its own so unbind can detach its listener. unbind clears all fields and throws if it is called a
 * second time.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductQrCodePage_ViewBinding<T extends ProductQrCodePage> implements Unbinder {
  protected T target;

  /**
   * Saved only so unbind can remove the click listener set on it.
   */
  private View view2131690120;

  @UiThread
  public ProductQrCodePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids makes ButterKnife.bind throw
    // in onCreate.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goodsUnit'", TextView.class);
    target.goodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'goodsPriceLayout'", LinearLayout.class);
    target.productQrcode = Utils.findRequiredViewAsType(source, R.id.product_qrcode, "field 'productQrcode'", ImageView.class);
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.qrSaveLayout = Utils.findRequiredViewAsType(source, R.id.qr_save_layout, "field 'qrSaveLayout'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.productCover = Utils.findRequiredViewAsType(source, R.id.product_cover, "field 'productCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view2131690120 = view;
    // Debounced, so a second tap before the first is handled is dropped and one double tap saves
    // the image only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productName = null;
    target.goodsPrice = null;
    target.goodsUnit = null;
    target.goodsPriceLayout = null;
    target.productQrcode = null;
    target.productSn = null;
    target.productNo = null;
    target.qrSaveLayout = null;
    target.bottom = null;
    target.productCover = null;
    target.saveBtn = null;

    // Clearing the listener releases the reference it holds to target.
    view2131690120.setOnClickListener(null);
    view2131690120 = null;

    this.target = null;
  }
}
