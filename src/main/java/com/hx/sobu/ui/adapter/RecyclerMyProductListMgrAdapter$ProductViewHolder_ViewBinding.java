/*
 * Looks up each view the product list holder needs in the inflated row and stores it in the
 * holder's matching field, and clears those fields again on request. The constructor runs when the
 * holder calls ButterKnife.bind, so every field is set before the adapter's bind(Datum) reads it.
 * unbind reverses the constructor and works once per instance.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Typed on the holder so any subclass of ProductViewHolder can use the same binding; implementing
 * Unbinder lets callers release the view references later.
 */
public class RecyclerMyProductListMgrAdapter$ProductViewHolder_ViewBinding<T extends RecyclerMyProductListMgrAdapter.ProductViewHolder>
implements Unbinder {

    /**
     * Holder being filled; it becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Runs on the UI thread because it reads views; the quoted field description passed with each
     * lookup is used in the exception message when an id is missing.
     */
    @android.support.annotation.UiThread
    public RecyclerMyProductListMgrAdapter$ProductViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups fail at once if the id is missing or the view has a different type,
        // instead of storing null, so bind() can call methods on these fields without null checks.
        target.isInreview = Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
        target.isUnshelve = Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
        target.isRecommend = Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
        target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.bigPriceValue = Utils.findRequiredViewAsType(source, R.id.big_price_value, "field 'bigPriceValue'", TextView.class);
        target.bigLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigLayout'", LinearLayout.class);
        target.cutPriceValue = Utils.findRequiredViewAsType(source, R.id.cut_price_value, "field 'cutPriceValue'", TextView.class);
        target.cutLayout = Utils.findRequiredViewAsType(source, R.id.cut_layout, "field 'cutLayout'", LinearLayout.class);
        target.browseValue = Utils.findRequiredViewAsType(source, R.id.browse_value, "field 'browseValue'", TextView.class);
        target.favValue = Utils.findRequiredViewAsType(source, R.id.fav_value, "field 'favValue'", TextView.class);
        target.setCancelRecommend = Utils.findRequiredViewAsType(source, R.id.set_cancel_recommend, "field 'setCancelRecommend'", Button.class);
        target.editToSale = Utils.findRequiredViewAsType(source, R.id.edit_to_sale, "field 'editToSale'", Button.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", Button.class);
        target.offShelves = Utils.findRequiredViewAsType(source, R.id.off_shelves, "field 'offShelves'", Button.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", Button.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", TextView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.btn_bar, "field 'bar'", LinearLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        // Copied to a local so the guard and the field clearing below all act on the same holder.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor set is nulled so the holder no longer keeps the row's views
        // alive.
        target.isInreview = null;
        target.isUnshelve = null;
        target.isRecommend = null;
        target.productIcon = null;
        target.productName = null;
        target.bigPriceValue = null;
        target.bigLayout = null;
        target.cutPriceValue = null;
        target.cutLayout = null;
        target.browseValue = null;
        target.favValue = null;
        target.setCancelRecommend = null;
        target.editToSale = null;
        target.share = null;
        target.offShelves = null;
        target.refreshBtn = null;
        target.discount = null;
        target.reviewing = null;
        target.bar = null;
        target.bottomBar = null;

        // Cleared last; a repeated unbind then finds null and throws IllegalStateException.
        this.target = null;
    }
}
