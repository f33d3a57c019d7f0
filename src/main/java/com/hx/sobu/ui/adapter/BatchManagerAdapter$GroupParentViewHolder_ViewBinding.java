/*
 * Looks up ten views by id under a source view, stores each in the matching field of a
 * BatchManagerAdapter.GroupParentViewHolder, and clears those fields again on unbind. The
 * constructor does every lookup at once through ButterKnife's findRequiredViewAsType, which throws
 * when an id is absent from the layout or the view has another type; the quoted field name goes
 * into that error message. unbind may run only once per instance.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

public class BatchManagerAdapter$GroupParentViewHolder_ViewBinding<T extends BatchManagerAdapter.GroupParentViewHolder> implements Unbinder {
  /**
   * Kept so unbind can null the same fields it filled; set to null afterwards to mark the binding
   * as cleared.
   */
  protected T target;

  @android.support.annotation.UiThread
  public BatchManagerAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call both finds and casts the view, so a layout that lacks the id or uses another
    // widget type stops construction here.
    target.selectItem = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
    target.productIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.isInreview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
    target.isUnshelve = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
    target.isRecommend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
    target.productName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.priceValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    target.browseValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.browse_value, "field 'browseValue'", TextView.class);
    target.favValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fav_value, "field 'favValue'", TextView.class);
    target.discount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectItem = null;
    target.productIcon = null;
    target.isInreview = null;
    target.isUnshelve = null;
    target.isRecommend = null;
    target.productName = null;
    target.priceValue = null;
    target.browseValue = null;
    target.favValue = null;
    target.discount = null;

    // Dropping the reference releases the holder and makes any later unbind call throw.
    this.target = null;
  }
}
