/*
 * Binds BigImagePreviewPage's views: it looks up each required view in the source view, assigns it
 * to the page's fields, and routes clicks on the back and delete buttons to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MultiTouchViewPager;

public class BigImagePreviewPage_ViewBinding<T extends BigImagePreviewPage> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners after the page's fields are nulled.
     */
    private View btnBackView;

    private View btnDeleteView;

    @UiThread
    public BigImagePreviewPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = view;
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = view;
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.mGallery = Utils.findRequiredViewAsType(source, R.id.bigImg, "field 'mGallery'", MultiTouchViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnBack = null;
        target.btnDel = null;
        target.textTitle = null;
        target.mGallery = null;

        // Removing the listeners drops the views' references to the page held by the anonymous
        // listeners.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;

        this.target = null;
    }
}
