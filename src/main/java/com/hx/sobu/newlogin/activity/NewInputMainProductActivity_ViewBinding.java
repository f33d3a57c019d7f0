/*
 * Connects NewInputMainProductActivity's views and clicks to a given root view, and clears them
 * again. The constructor stores the target and assigns tvDesc, listViewTags and search. It sends
 * clicks on the search and back views through debouncing listeners to the activity's onClick.
 * unbind nulls those fields, detaches both listeners and throws if it is called a second time.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class NewInputMainProductActivity_ViewBinding<T extends NewInputMainProductActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on the search view.
     */
    private View viewSearch;

    private View viewBtnBack;

    @UiThread
    public NewInputMainProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.listViewTags = Utils.findRequiredViewAsType(source, R.id.listview_tags, "field 'listViewTags'", ListView.class);
        // The search view is both a field and a click source, so it is looked up once and reused
        // for the cast and for the listener.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view has no field; it is looked up only to receive its click.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvDesc = null;
        target.listViewTags = null;
        target.search = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;

        this.target = null;
    }
}
