/*
 * Connects PurchaseNotLoginPage's close view to its field and click handler: the constructor finds
 * the required view, casts it, stores it and attaches a listener that calls onClick, and unbind
 * detaches that listener and clears every reference.
 */
package com.hx.sobu.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseNotLoginPage_ViewBinding<T extends PurchaseNotLoginPage> implements Unbinder {
    protected T target;

    private View sourceView;

    @UiThread
    public PurchaseNotLoginPage_ViewBinding(final T target, View view) {
        this.target = target;

        View view2;
        // Throws with the given description if the layout has no R.id.close.
        view2 = Utils.findRequiredView(view, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view2, R.id.close, "field 'close'", TextView.class);
        sourceView = view2;
        // DebouncingOnClickListener ignores rapid repeated taps.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.close = null;


        sourceView.setOnClickListener(null);
        sourceView = null;


        this.target = null;
    }
}
