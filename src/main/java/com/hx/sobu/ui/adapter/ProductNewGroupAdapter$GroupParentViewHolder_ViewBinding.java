package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

/**
 * Copies the seven parent row views into the holder by id. Clearing sets them all back to null.
 */
public class ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding<T extends ProductNewGroupAdapter.GroupParentViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.an
    public ProductNewGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.smallArrow = butterknife.a.e_2.b(source, R.id.small_arrow, "field 'smallArrow'", ImageView.class);
        target.parentTitle = butterknife.a.e_2.b(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
        target.editMain = butterknife.a.e_2.b(source, R.id.edit_main, "field 'editMain'", ImageView.class);
        target.delMain = butterknife.a.e_2.b(source, R.id.del_main, "field 'delMain'", ImageView.class);
        target.addSubLayout = butterknife.a.e_2.b(source, R.id.add_sub_layout, "field 'addSubLayout'", LinearLayout.class);
        target.contentLayout = butterknife.a.e_2.b(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        // parentLine is declared as a plain View, so it is looked up without a class argument.
        target.parentLine = butterknife.a.e_2.a(source, R.id.parent_line, "field 'parentLine'");
    }

    @android.support.annotation.i
    @Override public void a() {
        T target = this.target;
        // target is nulled on the first clear, so clearing a second time throws
        // IllegalStateException.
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
