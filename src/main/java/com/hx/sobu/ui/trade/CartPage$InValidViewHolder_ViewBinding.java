/*
 * Binds the image, type, name and price views of an invalid cart row to a
 * CartPage.InValidViewHolder, and nulls those fields again on unbind.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CartPage$InValidViewHolder_ViewBinding<T extends CartPage.InValidViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartPage$InValidViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every view here is required: a missing id or a view of the wrong type makes ButterKnife
        // throw, naming the field.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageIcon = null;
        target.mType = null;
        target.mProName = null;
        target.mPrice = null;

        // Dropping target makes any later unbind reach the check above and throw.
        this.target = null;
    }
}
