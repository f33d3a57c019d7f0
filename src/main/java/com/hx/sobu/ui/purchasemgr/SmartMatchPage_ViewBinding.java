/*
 * Binds SmartMatchPage's one RecyclerView field in ButterKnife's generated style, and unbind
 * clears it. A second unbind throws.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SmartMatchPage_ViewBinding<T extends SmartMatchPage> implements Unbinder {
    protected T target;

    @UiThread
    public SmartMatchPage_ViewBinding(T target, View source) {
        this.target = target;

        target.recomendShop = Utils.findRequiredViewAsType(source, R.id.recomend_shop, "field 'recomendShop'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so calling again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recomendShop = null;

        this.target = null;
    }
}
