/*
 * Connects MyWalletPage to its layout: it sets the two annotated view fields and sends clicks on
 * layoutQuickReceipted to onViewClicked through a debouncing listener, and unbind undoes all of
 * this.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MyWalletPage_ViewBinding<T extends MyWalletPage> implements Unbinder {
    private View clickView;
    protected T target;

    @UiThread
    public MyWalletPage_ViewBinding(final T target, View view) {
        this.target = target;
        // The view is required: if it is missing from the layout this call fails, and the
        // description string names both the field and the click method that depend on it.
        View localView = Utils.findRequiredView(view, R.id.layoutQuickReceipted, "field 'layoutQuickReceipted' and method 'onViewClicked'");
        target.layoutQuickReceipted = Utils.castView(localView, R.id.layoutQuickReceipted, "field 'layoutQuickReceipted'", LinearLayout.class);
        // The clicked view is kept so unbind can detach its listener later.
        this.clickView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                target.onViewClicked();
            }
        });
        target.viewNewQuickReceipted = Utils.findRequiredView(view, R.id.viewNewQuickReceipted, "field 'viewNewQuickReceipted'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T localT = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (localT == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        localT.layoutQuickReceipted = null;
        localT.viewNewQuickReceipted = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.target = null;
    }
}
