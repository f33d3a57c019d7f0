/*
 * Looks up the seven views a GroupParentViewHolder uses in its row layout, assigns them to the
 * holder's fields, and sets them back to null on unbind. Six lookups also cast to the field's
 * type, and parentLine is taken as a plain View. The binding keeps the holder in target until
 * unbind runs. After that, a second unbind throws.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

public class ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding<T extends ProductNewGroupAdapter.GroupParentViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source, so the parent row layout must
        // define all seven ids with views of the declared types.
        target.smallArrow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.small_arrow, "field 'smallArrow'", ImageView.class);
        target.parentTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.editMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_main, "field 'editMain'", TextView.class);
        target.delMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.del_main, "field 'delMain'", TextView.class);
        target.addSubLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_sub_layout, "field 'addSubLayout'", LinearLayout.class);
        target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        // No cast is needed here because the holder declares parentLine as a plain View.
        target.parentLine = butterknife.internal.Utils.findRequiredView(source, R.id.parent_line, "field 'parentLine'");
    }

    @android.support.annotation.CallSuper
    @Override public void unbind() {
        T target = this.target;
        // A null target means unbind already ran on this binding, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallArrow = null;
        target.parentTitle = null;
        target.editMain = null;
        target.delMain = null;
        target.addSubLayout = null;
        target.contentLayout = null;
        target.parentLine = null;
    }
}
