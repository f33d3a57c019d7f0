/*
 * Fills a GroupParentViewHolder's five view fields from a top-level category row and nulls them on
 * unbind. Every lookup requires its id to be present, so a row layout missing any one of them
 * fails at bind time with a message naming the field. After unbind the binding holds no target and
 * cannot be unbound again.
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

public class ProductGroupAdapter$GroupParentViewHolder_ViewBinding<T extends ProductGroupAdapter.GroupParentViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
        target.smallArrowLeft = Utils.findRequiredViewAsType(source, R.id.small_arrow_left, "field 'smallArrowLeft'", ImageView.class);
        target.smallArrowRight = Utils.findRequiredViewAsType(source, R.id.small_arrow_right, "field 'smallArrowRight'", ImageView.class);
        // dividerBar is looked up as a plain View, so any view type may carry that id.
        target.dividerBar = Utils.findRequiredView(source, R.id.divider_bar, "field 'dividerBar'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentTitle = null;
        target.parentTotal = null;
        target.smallArrowLeft = null;
        target.smallArrowRight = null;
        target.dividerBar = null;

        this.target = null;
    }
}
