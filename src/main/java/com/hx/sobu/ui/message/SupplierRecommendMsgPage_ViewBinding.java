/*
 * Wires the page's RecyclerView field from the inflated view at construction and clears it again
 * on unbind. The binding holds its target until then.
 */
package com.hx.sobu.ui.message;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Binds mRecyclerView from R.id.recycler in the source view. unbind() clears the binding once.
 */
public class SupplierRecommendMsgPage_ViewBinding<T extends SupplierRecommendMsgPage> implements Unbinder {
    protected T target;

    @UiThread
    public SupplierRecommendMsgPage_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field in its message, if the view is missing or
        // of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
