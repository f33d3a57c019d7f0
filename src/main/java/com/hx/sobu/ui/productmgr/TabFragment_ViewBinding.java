/*
 * Attaches a TabFragment to its inflated view. It finds the refresh layout, the grid and the
 * go-to-top button by id, stores them in the fragment's fields, and forwards the button's
 * debounced clicks to onClick. unbind nulls those fields, detaches the listener and drops its own
 * references; a second unbind throws because target is already null.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvetec.common.widget.HeaderGridView;

public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    protected T target;

    private View fabButtonView;

    @UiThread
    public TabFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.vRefresh = Utils.findRequiredViewAsType(source, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mGridView'", HeaderGridView.class);
        // One lookup serves both the fab field and the click handler; castView then checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, R.id.fabButton, "field 'fab' and method 'onClick'");
        target.fab = Utils.castView(view, R.id.fabButton, "field 'fab'", TextView.class);
        fabButtonView = view;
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

        target.vRefresh = null;
        target.mGridView = null;
        // After this line fab is null, which is why the fragment's scroll listener checks it
        // before use.
        target.fab = null;

        fabButtonView.setOnClickListener(null);
        fabButtonView = null;

        this.target = null;
    }
}
