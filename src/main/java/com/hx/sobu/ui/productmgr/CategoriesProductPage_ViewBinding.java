/*
 * Connects a CategoriesProductPage to its view. The constructor fills the five view fields from
 * their ids and gives cancel and confirm each a listener that passes the clicked view to the
 * page's onClick. unbind nulls those fields, detaches both listeners and clears the target.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CategoriesProductPage_ViewBinding<T extends CategoriesProductPage> implements Unbinder {
    protected T target;

    private View cancelView;

    private View sureView;

    @UiThread
    public CategoriesProductPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing from the layout or the view has another
        // type, so a broken layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks the binding as released, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancel = null;
        target.sure = null;
        target.listView = null;
        target.layoutNoData = null;
        target.textType = null;

        // Both click listeners are removed so the views no longer reference the page.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }

}
