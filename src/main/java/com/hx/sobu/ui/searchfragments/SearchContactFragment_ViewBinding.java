/*
 * Looks up three required views of a SearchContactFragment by resource id and writes them into its
 * fields, then clears them in unbind. The constructor needs a source view that already holds those
 * ids, since each lookup is required; unbind nulls the fields and the stored target.
 */
package com.hx.sobu.ui.searchfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SearchContactFragment_ViewBinding<T extends SearchContactFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchContactFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recycler'", ListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycler = null;
        target.rootView = null;
        target.nodata = null;

        this.target = null;
    }
}
