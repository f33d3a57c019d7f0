/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view, assigns the tab strip, pager and subscribe label into
 * the fragment, and routes clicks from five views to its onClick. It keeps its own references to
 * the clickable views so that unbind can remove their listeners and release the fragment, and
 * unbind may run only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductHomeFragment_ViewBinding<T extends ProductHomeFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
     * already released.
     */
    protected T target;
    private View tvSubcribeView;
    private View tvSearchView;
    private View textHaveOrderView;
    private View imgAddView;
    private View tvSubcribeTipView;

    @UiThread
    public ProductHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each lookup. Required-view lookups throw when the id is missing from the
        // layout, so a layout without one of these views fails here rather than at first use.
        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The subscribe label is both a field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_subcribe, "field 'tvSubcribe' and method 'onClick'");
        target.tvSubcribe = Utils.castView(view, R.id.tv_subcribe, "field 'tvSubcribe'", AppCompatTextView.class);
        tvSubcribeView = view;
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled
        // on the main thread, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_have_order, "method 'onClick'");
        textHaveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subcribe_tip, "method 'onClick'");
        tvSubcribeTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails at once instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tablayout = null;
        target.viewPager = null;
        target.tvSubcribe = null;

        // Removing each listener drops that listener's reference to the fragment, so a view that
        // outlives the binding does not keep the fragment alive.
        tvSubcribeView.setOnClickListener(null);
        tvSubcribeView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        textHaveOrderView.setOnClickListener(null);
        textHaveOrderView = null;
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        tvSubcribeTipView.setOnClickListener(null);
        tvSubcribeTipView = null;

        this.target = null;
    }
}
