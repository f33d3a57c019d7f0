/*
 * Attaches a debouncing click listener to each of the two copy views, and both forward to
 * target.onViewClicked, which tells them apart by view id. The views are kept so unbind can detach
 * the listeners and drop the fragment.
 */
package com.hx.sobu.ui.specifics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class BaseSpecificFragment_ViewBinding<T extends BaseSpecificFragment> implements Unbinder {
    protected T target;

    private View serialNumberCopyView;
    private View articleNumberCopyView;

    @UiThread
    public BaseSpecificFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_serial_number_copy, "method 'onViewClicked'");
        serialNumberCopyView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_article_number_copy, "method 'onViewClicked'");
        articleNumberCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: unbind nulls it at the end, so a second call fails
        // here instead of touching the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        serialNumberCopyView.setOnClickListener(null);
        serialNumberCopyView = null;
        articleNumberCopyView.setOnClickListener(null);
        articleNumberCopyView = null;

        this.target = null;
    }
}
