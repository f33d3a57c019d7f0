/*
 * Connects SelectGroupProductPage's annotated fields to views in the given layout, and routes taps
 * on the four thumbnail slots and the confirm button to the page's onClick. The constructor looks
 * up each view by id, casts it to the field's type, and keeps the clickable ones so unbind can
 * later detach their listeners. unbind clears the page's view fields and those listeners, then
 * drops the target, so it may be called only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.SquareRelativeLayout;

public class SelectGroupProductPage_ViewBinding<T extends SelectGroupProductPage> implements Unbinder {
    protected T target;

    private View img1LayoutView;
    private View img2LayoutView;
    private View img3LayoutView;
    private View img4LayoutView;
    private View sureView;

    @UiThread
    public SelectGroupProductPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mFragmentStub = Utils.findRequiredViewAsType(source, R.id.fragment_stub, "field 'mFragmentStub'", FrameLayout.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        // The slot layout is both a field and a click target. It is found once as a plain View and
        // then cast, and the same instance is kept in img1LayoutView for unbind.
        view = Utils.findRequiredView(source, R.id.img1_layout, "field 'img1Layout' and method 'onClick'");
        target.img1Layout = Utils.castView(view, R.id.img1_layout, "field 'img1Layout'", SquareRelativeLayout.class);
        img1LayoutView = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks and forwards the rest to
        // target.onClick, where the view id selects the action.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img2_layout, "field 'img2Layout' and method 'onClick'");
        target.img2Layout = Utils.castView(view, R.id.img2_layout, "field 'img2Layout'", SquareRelativeLayout.class);
        img2LayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img3_layout, "field 'img3Layout' and method 'onClick'");
        target.img3Layout = Utils.castView(view, R.id.img3_layout, "field 'img3Layout'", SquareRelativeLayout.class);
        img3LayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img4_layout, "field 'img4Layout' and method 'onClick'");
        target.img4Layout = Utils.castView(view, R.id.img4_layout, "field 'img4Layout'", SquareRelativeLayout.class);
        img4LayoutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button follows the same pattern as the slots and shares the single onClick
        // handler.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hint is bound only as a field and gets no click handler.
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of detaching
        // listeners from fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFragmentStub = null;
        target.img1 = null;
        target.img1Layout = null;
        target.img2 = null;
        target.img2Layout = null;
        target.img3 = null;
        target.img3Layout = null;
        target.img4 = null;
        target.img4Layout = null;
        target.sure = null;
        target.hint = null;

        // Removing the listeners stops these views from holding a reference to the page through
        // the anonymous listener classes.
        img1LayoutView.setOnClickListener(null);
        img1LayoutView = null;
        img2LayoutView.setOnClickListener(null);
        img2LayoutView = null;
        img3LayoutView.setOnClickListener(null);
        img3LayoutView = null;
        img4LayoutView.setOnClickListener(null);
        img4LayoutView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}
