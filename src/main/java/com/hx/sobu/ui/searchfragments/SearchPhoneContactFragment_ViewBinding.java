/*
 * Wires a SearchPhoneContactFragment to its inflated layout: the constructor finds the list, root
 * container and empty-state text by id, each as a required view of the field's type, and assigns
 * them to the fragment. unbind reverses this by nulling those fields and the stored target.
 */
package com.hx.sobu.ui.searchfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SearchPhoneContactFragment_ViewBinding<T extends SearchPhoneContactFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchPhoneContactFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks bindings already cleared, so repeat calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recyclerList = null;
        target.rootView = null;
        target.nodata = null;

        this.target = null;
    }
}
