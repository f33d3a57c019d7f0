/*
 * Connects a parent row holder of the first-level group list to its views: the constructor fills
 * the title, total and edit-area fields from the row view, and unbind sets those fields to null
 * and forgets the holder.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditSubFirstGroupAdapter$GroupParentViewHolder_ViewBinding<T extends EditSubFirstGroupAdapter.GroupParentViewHolder> implements Unbinder {
protected T target;

    @UiThread
    public EditSubFirstGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        // The edit field is typed as a LinearLayout, so the view with this id must be a
        // LinearLayout or a subclass, or the lookup fails.
        target.editSub = Utils.findRequiredViewAsType(source, R.id.edit_sub_first_layout, "field 'editSub'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentTitle = null;
        target.parentTotal = null;
        target.editSub = null;

        this.target = null;
    }
}
