/*
 * Binds the fragment's refresh container and keyword recycler from a root view into the target,
 * and clears both on unbind. The constructor throws when either id is missing or has the wrong
 * type. unbind works once and throws on a second call, because target is then null.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseHomeFragment_ViewBinding<T extends PurchaseHomeFragment> implements Unbinder {
    protected T target;



    @UiThread
    public PurchaseHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_keyword, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vRefresh = null;
        target.mRecycler = null;


        this.target = null;
    }
}
