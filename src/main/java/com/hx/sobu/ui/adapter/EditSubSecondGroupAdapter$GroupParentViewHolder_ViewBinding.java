/*
 * Connects a second-level row holder to its views: the constructor fills the title and total
 * fields and the edit and delete button fields from the row view, and unbind sets them to null and
 * forgets the holder.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditSubSecondGroupAdapter$GroupParentViewHolder_ViewBinding<T extends EditSubSecondGroupAdapter.GroupParentViewHolder> implements Unbinder {
protected T target;

    @UiThread
    public EditSubSecondGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        // Both buttons are looked up as TextViews; the adapter attaches their click handlers each
        // time a row is bound.
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
        target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The stored holder also marks whether the binding is live, so a second unbind throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentTitle = null;
        target.parentTotal = null;
        target.editBtn = null;
        target.delBtn = null;

        this.target = null;
    }
}
