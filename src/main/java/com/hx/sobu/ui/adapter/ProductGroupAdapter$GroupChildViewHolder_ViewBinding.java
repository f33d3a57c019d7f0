/*
 * Connects a GroupChildViewHolder's title, count and arrow fields to their views in a sub-category
 * row and clears them again on unbind. The constructor requires all three ids in the row layout.
 * unbind can run once; a second call throws IllegalStateException because target is already null.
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

public class ProductGroupAdapter$GroupChildViewHolder_ViewBinding<T extends ProductGroupAdapter.GroupChildViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductGroupAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
        // subArrow must be an ImageView; any other view type at that id makes the lookup throw.
        target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.subTitle = null;
        target.subTotal = null;
        target.subArrow = null;

        this.target = null;
    }
}
