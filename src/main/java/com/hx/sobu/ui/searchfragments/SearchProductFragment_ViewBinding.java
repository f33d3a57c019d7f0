/*
 * Connects a SearchProductFragment to its inflated layout: the constructor looks up nine required
 * views by resource id, each cast to its field's type, and assigns them to the fragment's fields;
 * unbind nulls the same nine fields and the stored target.
 */
package com.hx.sobu.ui.searchfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SearchProductFragment_ViewBinding<T extends SearchProductFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchProductFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking any of these ids makes construction fail,
        // with the quoted field name identifying which one.
        target.firstTab = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'firstTab'", TextView.class);
        target.firstDropdown = Utils.findRequiredViewAsType(source, R.id.first_dropdown, "field 'firstDropdown'", ImageView.class);
        target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        target.secondTab = Utils.findRequiredViewAsType(source, R.id.second_tab, "field 'secondTab'", TextView.class);
        target.hotProductLayout = Utils.findRequiredViewAsType(source, R.id.hot_product_layout, "field 'hotProductLayout'", LinearLayout.class);
        // Field names differ from the ids here: category_tab fills thirdTab and category_layout
        // fills filterLayout.
        target.thirdTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'thirdTab'", TextView.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'filterLayout'", LinearLayout.class);
        target.productListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'productListView'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once the target is cleared, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.firstTab = null;
        target.firstDropdown = null;
        target.sortLayout = null;
        target.secondTab = null;
        target.hotProductLayout = null;
        target.thirdTab = null;
        target.filterLayout = null;
        target.productListView = null;
        target.rootView = null;

        // Dropping the target reference is what marks the bindings cleared.
        this.target = null;
    }
}
