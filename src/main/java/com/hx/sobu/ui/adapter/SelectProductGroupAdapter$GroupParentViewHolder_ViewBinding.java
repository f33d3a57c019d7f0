/*
 * Connects a GroupParentViewHolder to the views of one inflated parent row. The constructor finds
 * the title, total, small arrow and add-sub layout by id, casts each to its field's type and
 * assigns it. unbind sets all four fields back to null and releases the holder, after which the
 * binding cannot be used again.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectProductGroupAdapter$GroupParentViewHolder_ViewBinding<T extends SelectProductGroupAdapter.GroupParentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectProductGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.smallArrow = Utils.findRequiredViewAsType(source, R.id.small_arrow, "field 'smallArrow'", ImageView.class);
        // The add-sub view is cast to LinearLayout; a view of another type under this id makes the
        // lookup throw, naming the field.
        target.addSubLayout = Utils.findRequiredViewAsType(source, R.id.add_sub_layout, "field 'addSubLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentTitle = null;
        target.parentTotal = null;
        target.smallArrow = null;
        target.addSubLayout = null;

        // Dropping the target marks the binding as spent, so any later unbind call throws.
        this.target = null;
    }
}
