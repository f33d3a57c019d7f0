/*
 * Binds SelectUsePage's views in ButterKnife's generated style. The constructor fills the tags and
 * lblSubmit fields from source and sends lblSubmit clicks through a debouncing listener to
 * onViewClicked. unbind nulls both fields, detaches the listener and throws if it is called again.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectUsePage_ViewBinding<T extends SelectUsePage> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can clear the click listener set in the constructor.
     */
    private View lblSubmitView;

    @UiThread
    public SelectUsePage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
        target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
        lblSubmitView = view;
        // Debounced, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a repeat call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tags = null;
        target.lblSubmit = null;

        lblSubmitView.setOnClickListener(null);
        lblSubmitView = null;

        this.target = null;
    }
}
