/*
 * Binds the single clear-all text view of the invalid-items footer to a
 * CartPage.InvalidFooterViewHolder and releases it on unbind.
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

public class CartPage$InvalidFooterViewHolder_ViewBinding<T extends CartPage.InvalidFooterViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartPage$InvalidFooterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The view must exist and be a TextView, or ButterKnife throws.
        target.mAllClean = Utils.findRequiredViewAsType(source, R.id.clean_all_invalid, "field 'mAllClean'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAllClean = null;

        this.target = null;
    }
}
