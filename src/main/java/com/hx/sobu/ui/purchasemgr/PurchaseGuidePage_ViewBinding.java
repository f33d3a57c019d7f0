/*
 * Looks up the guide page's pager, dot row, bottom button row and four indicator views in a root
 * view, stores them on the target, and routes clicks on two buttons to the target's onViewClicked.
 * The constructor runs on the UI thread with a root that must hold every listed id. unbind undoes
 * this work and may be called only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseGuidePage_ViewBinding<T extends PurchaseGuidePage> implements Unbinder {
    protected T target;
    /**
     * The button views are kept here rather than on the target so that unbind can detach the click
     * listeners the constructor installed.
     */
    private View viewBtnHasKnow;
    private View viewBtnSeeAgain;


    @UiThread
    public PurchaseGuidePage_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayoutCompat.class);
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayoutCompat.class);
        target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
        target.viewFour = Utils.findRequiredView(source, R.id.view_four, "field 'viewFour'");
        // The required lookup throws with the quoted description when the id is missing, so a
        // layout without this button fails at bind time rather than on the first tap.
        viewBtnHasKnow = Utils.findRequiredView(source, R.id.btn_has_know, "method 'onViewClicked'");
        // Both buttons call the same onViewClicked and pass the clicked view along. The debouncing
        // listener filters rapid repeated taps.
        viewBtnHasKnow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnSeeAgain = Utils.findRequiredView(source, R.id.btn_see_again, "method 'onViewClicked'");
        viewBtnSeeAgain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpager = null;
        target.llPoint = null;
        target.llBottomBtn = null;
        target.viewOne = null;
        target.viewTwo = null;
        target.viewThree = null;
        target.viewFour = null;

        viewBtnHasKnow.setOnClickListener(null);
        viewBtnHasKnow = null;
        viewBtnSeeAgain.setOnClickListener(null);
        viewBtnSeeAgain = null;

        this.target = null;
    }
}
