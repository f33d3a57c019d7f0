/*
 * Binds the list page's tip icon, tip text and empty-data container from a root view into the
 * target's fields, and each lookup throws if its id is missing or its view has the wrong type.
 * unbind nulls the three fields and then the target. A second call throws IllegalStateException,
 * because it finds the target already cleared.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseListPage_ViewBinding<T extends PurchaseListPage> implements Unbinder {
    protected T target;


    @UiThread
    public PurchaseListPage_ViewBinding(T target, View source) {
        this.target = target;

        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", AppCompatImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTip = null;
        target.tvTip = null;
        target.llNoData = null;


        this.target = null;
    }
}
