package com.hx.sobu.ui.productmgr;

import android.support.annotation.an;
import android.support.annotation.i;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.hx.sobu.R;

/**
 * Binds the tab views and the label into the fragment. All five clickable views route to the
 * fragment's single onClick.
 */
public class ProductHomeFragment_ViewBinding<T extends ProductHomeFragment> implements Unbinder {
    protected T target;
    private View tvSubcribeView;
    private View tvSearchView;
    private View textHaveOrderView;
    private View imgAddView;
    private View tvSubcribeTipView;

    @an
    public ProductHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tablayout = e_2.b(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = e_2.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // tv_subcribe is both a bound field and a click target, so the view is found once and then
        // cast.
        view = e_2.a(source, R.id.tv_subcribe, "field 'tvSubcribe' and method 'onClick'");
        target.tvSubcribe = e_2.c(view, R.id.tv_subcribe, "field 'tvSubcribe'", AppCompatTextView.class);
        // View references are kept so unbinding can detach each listener.
        tvSubcribeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = e_2.a(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = e_2.a(source, R.id.text_have_order, "method 'onClick'");
        textHaveOrderView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = e_2.a(source, R.id.img_add, "method 'onClick'");
        imgAddView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = e_2.a(source, R.id.tv_subcribe_tip, "method 'onClick'");
        tvSubcribeTipView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @i
    public void a() {
        T target = this.target;
        // Unbinding twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared so the fragment no longer holds views after unbinding.
        target.tablayout = null;
        target.viewPager = null;
        target.tvSubcribe = null;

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

        // Cleared last, after the listeners; this marks the binding as released for the check
        // above.
        this.target = null;
    }
}
