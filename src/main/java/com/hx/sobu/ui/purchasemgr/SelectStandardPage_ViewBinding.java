/*
 * Binds SelectStandardPage's views in ButterKnife's generated style. The constructor looks up each
 * required view in source and stores it in the page's field. It also routes lblSubmit clicks
 * through a debouncing listener to onViewClicked. unbind clears those fields and detaches the
 * listener, and it may be called only once.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;

public class SelectStandardPage_ViewBinding<T extends SelectStandardPage> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View lblSubmitView;

    @UiThread
    public SelectStandardPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing or has the wrong type, and the
        // description names the field in the error.
        target.width = Utils.findRequiredViewAsType(source, R.id.width, "field 'width'", EditText.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowLayout.class);
        // One lookup serves both the lblSubmit field and the click handler, so its description
        // names both.
        view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
        target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
        lblSubmitView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClicked();
            }
        });
        target.widthWeightLayout = Utils.findRequiredViewAsType(source, R.id.width_weight_layout, "field 'widthWeightLayout'", LinearLayout.class);
        target.standardEdit = Utils.findRequiredViewAsType(source, R.id.standard_edit, "field 'standardEdit'", EditText.class);
        target.manalStandard = Utils.findRequiredViewAsType(source, R.id.manal_standard, "field 'manalStandard'", RelativeLayout.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.weightLayout = Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
        target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", EditText.class);
        target.thicknessLayout = Utils.findRequiredViewAsType(source, R.id.thickness_layout, "field 'thicknessLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.width = null;
        target.weight = null;
        target.tagLayout = null;
        target.lblSubmit = null;
        target.widthWeightLayout = null;
        target.standardEdit = null;
        target.manalStandard = null;
        target.tip = null;
        target.weightLayout = null;
        target.thickness = null;
        target.thicknessLayout = null;

        // Removing the listener drops its captured reference to target.
        lblSubmitView.setOnClickListener(null);
        lblSubmitView = null;

        this.target = null;
    }
}
