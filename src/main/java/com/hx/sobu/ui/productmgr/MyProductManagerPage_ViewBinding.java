/*
 * Connects a MyProductManagerPage to the views in its layout when ButterKnife.bind is called on
 * it, and clears those links in unbind. The constructor looks up each id under source, casts the
 * view to the field's type and stores it on the target. For the five clickable ids, it also keeps
 * the view and attaches a listener that forwards to the page's onClick. unbind may run at most
 * once: it nulls the target's fields, removes the listeners from the kept views and drops the
 * target.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.SwipeControlViewPager;

public class MyProductManagerPage_ViewBinding<T extends MyProductManagerPage> implements Unbinder {

    /**
     * Set to null at the end of unbind; a null here marks the bindings as already released.
     */
    protected T mTarget;

    /**
     * Views that got click listeners, kept so that unbind can remove those listeners.
     */
    private View mBtnBackView;
    private View mAddProductView;
    private View mBatchManagementView;
    private View mSearchProductView;
    private View mSellSwitchView;

    @UiThread
    public MyProductManagerPage_ViewBinding(final T target, View source) {
        this.mTarget = target;

        View v;

        // btnBack -> onClick
        v = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
        // findRequiredView fails with an error naming the field and method if the id is absent;
        // the view is then cast to the field's declared type.
        target.mBtnBack = Utils.castView(v, R.id.btnBack, "field 'mBtnBack'", TextView.class);
        mBtnBackView = v;
        // Each listener passes the view to the page's single onClick, which switches on the view
        // id; the debouncing base drops rapid repeat clicks.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // lblTitle
        target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);

        // title_layout
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);

        // tabLayout
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);

        // viewPager
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SwipeControlViewPager.class);

        // add_product -> onClick
        v = Utils.findRequiredView(source, R.id.add_product, "field 'mAddProduct' and method 'onClick'");
        target.mAddProduct = Utils.castView(v, R.id.add_product, "field 'mAddProduct'", TextView.class);
        mAddProductView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // batch_management -> onClick
        v = Utils.findRequiredView(source, R.id.batch_management, "field 'mBatchManagement' and method 'onClick'");
        target.mBatchManagement = Utils.castView(v, R.id.batch_management, "field 'mBatchManagement'", TextView.class);
        mBatchManagementView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // search_product -> onClick
        v = Utils.findRequiredView(source, R.id.search_product, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(v, R.id.search_product, "field 'mSearchBtn'", TextView.class);
        mSearchProductView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // category
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", TextView.class);

        // sell_reco_switch -> onClick
        v = Utils.findRequiredView(source, R.id.sell_reco_switch, "field 'mSellSwitch' and method 'onClick'");
        // The field is declared as a plain View, so no cast is needed here.
        target.mSellSwitch = v;
        mSellSwitchView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // one_key_move_tip
        target.oneKeyMoveTip = Utils.findRequiredViewAsType(source, R.id.one_key_move_tip, "field 'oneKeyMoveTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        // A second call fails here instead of touching fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnBack = null;
        target.mLblTitle = null;
        target.mTitleLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAddProduct = null;
        target.mBatchManagement = null;
        target.mSearchBtn = null;
        target.mCategory = null;
        target.mSellSwitch = null;
        target.oneKeyMoveTip = null;

        // Removing the listeners means the kept views no longer call into the page after unbind.
        mBtnBackView.setOnClickListener(null);
        mBtnBackView = null;

        mAddProductView.setOnClickListener(null);
        mAddProductView = null;

        mBatchManagementView.setOnClickListener(null);
        mBatchManagementView = null;

        mSearchProductView.setOnClickListener(null);
        mSearchProductView = null;

        mSellSwitchView.setOnClickListener(null);
        mSellSwitchView = null;

        this.mTarget = null;
    }
}
