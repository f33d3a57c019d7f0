/*
 * Fills the product row holder's three badge ImageViews, cover image, name, price and selection
 * CheckBox from its item view, and nulls them again on unbind. unbind may run once; a second call
 * finds target null and throws IllegalStateException.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectMyProductListMgrAdapter$ProductViewHolder_ViewBinding<T extends SelectMyProductListMgrAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public SelectMyProductListMgrAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isInreview = Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
    target.isUnshelve = Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
    target.isRecommend = Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    // The CheckBox is found by the select_item id but stored in selBox. The lookup fails if that
    // id is missing or the view is not a CheckBox.
    target.selBox = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selBox'", CheckBox.class);
  }

  @Override
  @android.support.annotation.CallSuper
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

    // Clearing target is what lets a later unbind call detect the repeat.
    this.target = null;
  }
}
