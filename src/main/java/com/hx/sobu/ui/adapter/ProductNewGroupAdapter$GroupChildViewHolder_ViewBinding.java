/*
 * Fills the three view fields of a GroupChildViewHolder from an inflated row and clears them on
 * unbind. The constructor stores the holder in target, and unbind releases it.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

public class ProductNewGroupAdapter$GroupChildViewHolder_ViewBinding<T extends ProductNewGroupAdapter.GroupChildViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public ProductNewGroupAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts the view to the given
        // type, throwing if the view is missing, so the child row layout must define sub_title,
        // edit_sub and del_sub.
        target.subTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.editSub = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_sub, "field 'editSub'", TextView.class);
        target.delSub = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.del_sub, "field 'delSub'", TextView.class);
    }

    @android.support.annotation.CallSuper
    @Override public void unbind() {
        T target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitle = null;
        target.editSub = null;
        target.delSub = null;
    }
}
