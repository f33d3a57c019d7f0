/*
 * Binds the page's three view fields from a source view and clears them again on unbind. The
 * constructor looks up each view by id with a type check, and unbind nulls the same fields and
 * drops the target reference.
 */
package com.hx.sobu.ui.settings.myfootprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseFootprintPage_ViewBinding<T extends PurchaseFootprintPage> implements Unbinder {
    protected T target;

    @UiThread
    public PurchaseFootprintPage_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
        target.tvSeePurchase = Utils.findRequiredViewAsType(source, R.id.tv_see_purchase, "field 'tvSeePurchase'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target is cleared at the end of unbind, so a second call fails here instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.tvNoData = null;
        target.tvSeePurchase = null;

        this.target = null;
    }
}
