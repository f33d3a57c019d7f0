/*
 * Connects a SingleTextSelectAdapter.ViewHolder to its row. The constructor finds the name text,
 * the select icon and the line view by id, and unbind nulls those fields and releases the holder,
 * throwing if called twice.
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

public class SingleTextSelectAdapter$ViewHolder_ViewBinding<T extends SingleTextSelectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SingleTextSelectAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        // layout_line is looked up without a type, since the holder keeps it as a plain View.
        target.layout_line = Utils.findRequiredView(source, R.id.layout_line, "field 'layout_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_name = null;
        target.iv_select = null;
        target.layout_line = null;

        this.target = null;
    }
}
