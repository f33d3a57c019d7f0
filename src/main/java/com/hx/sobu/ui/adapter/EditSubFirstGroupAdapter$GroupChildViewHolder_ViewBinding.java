/*
 * Connects a child row holder of the first-level group list to its views: the constructor fills
 * the holder's title, count and arrow fields from the row view, and unbind later sets those fields
 * and the stored holder to null.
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

public class EditSubFirstGroupAdapter$GroupChildViewHolder_ViewBinding<T extends EditSubFirstGroupAdapter.GroupChildViewHolder> implements Unbinder {
protected T target;

    @UiThread
    public EditSubFirstGroupAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so the row layout must contain all three views.
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
        target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.subTitle = null;
        target.subTotal = null;
        target.subArrow = null;

        this.target = null;
    }
}
