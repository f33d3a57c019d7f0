/*
 * Connects StoreSearchPage's view fields to the views in a given layout and routes clicks on six
 * views to its onClick, which tells them apart by view id. The constructor looks up each view and
 * fails with an exception naming the field if one is missing. Views that get a click listener are
 * also kept in fields here so that unbind can detach them. unbind may run only once: it nulls the
 * page's view fields, removes the listeners and drops the target.
 */
package com.hx.sobu.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class StoreSearchPage_ViewBinding<T extends StoreSearchPage> implements Unbinder {
    protected T target;

    /**
     * Views holding a click listener, kept only so unbind can remove it again.
     */
    private View viewTextSearch;
    private View viewCancel;
    private View viewTextComprehensive;
    private View viewTextNew;
    private View viewImgBackTop;
    private View viewLayoutPrice;

    @UiThread
    public StoreSearchPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onClick'");
        target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
        viewTextSearch = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_comprehensive, "field 'textComprehensive' and method 'onClick'");
        target.textComprehensive = Utils.castView(view, R.id.text_comprehensive, "field 'textComprehensive'", TextView.class);
        viewTextComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_new, "field 'textNew' and method 'onClick'");
        target.textNew = Utils.castView(view, R.id.text_new, "field 'textNew'", TextView.class);
        viewTextNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are only assigned to fields and get no listener.
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_empty, "field 'mGridView'", GridView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back_top, "field 'imgBackTop' and method 'onClick'");
        target.imgBackTop = Utils.castView(view, R.id.img_back_top, "field 'imgBackTop'", TextView.class);
        viewImgBackTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The price layout has no field in the page; only its click listener is bound, and onClick
        // handles it under R.id.layout_price.
        view = Utils.findRequiredView(source, R.id.layout_price, "method 'onClick'");
        viewLayoutPrice = view;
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
        // A null target means unbind already ran, so a second call throws here instead of failing
        // later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textSearch = null;
        target.cancel = null;
        target.textComprehensive = null;
        target.textNew = null;
        target.textPrice = null;
        target.imgPrice = null;
        target.mGridView = null;
        target.layoutNoData = null;
        target.imgBackTop = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // point back at the page.
        viewTextSearch.setOnClickListener(null);
        viewTextSearch = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewTextComprehensive.setOnClickListener(null);
        viewTextComprehensive = null;
        viewTextNew.setOnClickListener(null);
        viewTextNew = null;
        viewImgBackTop.setOnClickListener(null);
        viewImgBackTop = null;
        viewLayoutPrice.setOnClickListener(null);
        viewLayoutPrice = null;

        this.target = null;
    }
}
