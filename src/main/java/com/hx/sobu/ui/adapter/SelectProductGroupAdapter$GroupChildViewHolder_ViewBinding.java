/*
 * Connects a GroupChildViewHolder to the views of one inflated child row. The constructor looks up
 * the title, total and arrow views by id and stores them in the holder's fields, and unbind clears
 * them again. A binding serves one holder and can be unbound only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectProductGroupAdapter$GroupChildViewHolder_ViewBinding<T extends SelectProductGroupAdapter.GroupChildViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectProductGroupAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
        // The target is kept so unbind can reach the same holder. Each lookup below throws if the
        // row has no view with that id.
        this.target = target;

        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
        target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.subTitle = null;
        target.subTotal = null;
        target.subArrow = null;

        this.target = null;
    }
}
