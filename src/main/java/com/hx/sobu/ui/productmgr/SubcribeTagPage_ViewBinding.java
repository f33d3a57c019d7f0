/*
 * Connects a SubcribeTagPage to its inflated layout. The constructor finds the RecyclerView and
 * three clickable views by id, stores the RecyclerView in the page's field, and routes clicks on
 * each view to the page's onClick through a DebouncingOnClickListener. unbind reverses each step:
 * it nulls the page field, removes the listeners and drops its own references. It can succeed only
 * once, because a second call finds target null and throws.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SubcribeTagPage_ViewBinding<T extends SubcribeTagPage> implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as the flag that bindings are
     * already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View tvAddView;

    private View btnBackView;

    private View imgSettingView;

    @UiThread
    public SubcribeTagPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws if the id is missing or the view has another type;
        // the quoted text names the field in that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        tvAddView = view;
        // The debouncing listener collapses rapid repeated clicks, so a double tap on add does not
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
        imgSettingView = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the page field lets a late callback see null instead of a view from a torn-down
        // layout.
        target.recycler = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;

        this.target = null;
    }
}
