/*
 * Connects a ProductViewHolder's seven view fields to the views in its item layout. The
 * constructor finds each view by id in source and casts it to the field's type, failing if a
 * required view is missing. unbind sets the same fields back to null. The holder stays referenced
 * through target until unbind, which may run once; a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class RecyclerSelectMyProductListMgrAdapter$ProductViewHolder_ViewBinding<T extends RecyclerSelectMyProductListMgrAdapter.ProductViewHolder> implements Unbinder {
  /**
   * Cleared by unbind, and that null is what the guard in unbind checks to refuse a second call.
   */
  protected T target;

  @UiThread
  public RecyclerSelectMyProductListMgrAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isInreview = Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
    target.isUnshelve = Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
    target.isRecommend = Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    target.selBox = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isInreview = null;
    target.isUnshelve = null;
    target.isRecommend = null;
    target.productIcon = null;
    target.productName = null;
    target.priceValue = null;
    target.selBox = null;

    this.target = null;
  }
}
