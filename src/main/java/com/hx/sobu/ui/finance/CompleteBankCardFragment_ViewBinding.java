/*
 * Connects CompleteBankCardFragment to its inflated layout. The constructor finds each view by id,
 * casts it, and assigns it to the fragment's field. For the six clickable views it also installs a
 * debouncing listener that forwards to the fragment's onClick. unbind undoes all of this by
 * nulling the fields, detaching the listeners and dropping the target, and a second call throws
 * because the target is already null.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CompleteBankCardFragment_ViewBinding<T extends CompleteBankCardFragment> implements Unbinder {

    /**
     * The fragment being bound; null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Clickable views are kept here so that unbind can remove the listeners it installed.
     */
    private View tipNameView;

    private View tipBankView;

    private View locationView;

    private View locationLayoutView;

    private View preStepView;

    private View commitView;

    @UiThread
    public CompleteBankCardFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // Throws if the id is missing from the layout or the view has another type; the
        // description string names the field in that error.
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", EditText.class);
        // A view that also has a click handler is found once, cast for the field, and kept for
        // unbinding.
        View view2 = Utils.findRequiredView(view, R.id.tip_name, "field 'tipName' and method 'onClick'");
        target.tipName = Utils.castView(view2, R.id.tip_name, "field 'tipName'", TextView.class);
        this.tipNameView = view2;
        // The debouncing listener drops rapid repeat taps and passes the tapped view on, so the
        // fragment's switch on the view id decides what happens.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.bankName = Utils.findRequiredViewAsType(view, R.id.bank_name, "field 'bankName'", EditText.class);
        view2 = Utils.findRequiredView(view, R.id.tip_bank, "field 'tipBank' and method 'onClick'");
        target.tipBank = Utils.castView(view2, R.id.tip_bank, "field 'tipBank'", TextView.class);
        this.tipBankView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // location and location_layout both forward here, and onClick treats them the same by
        // opening the location picker.
        view2 = Utils.findRequiredView(view, R.id.location, "field 'location' and method 'onClick'");
        target.location = Utils.castView(view2, R.id.location, "field 'location'", EditText.class);
        this.locationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.location_layout, "field 'locationLayout' and method 'onClick'");
        target.locationLayout = Utils.castView(view2, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        this.locationLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Branch bank and card number have no click handler, so only their fields are assigned.
        target.branchBank = Utils.findRequiredViewAsType(view, R.id.branch_bank, "field 'branchBank'", EditText.class);
        target.cardNum = Utils.findRequiredViewAsType(view, R.id.card_num, "field 'cardNum'", EditText.class);
        view2 = Utils.findRequiredView(view, R.id.pre_step, "field 'preStep' and method 'onClick'");
        target.preStep = Utils.castView(view2, R.id.pre_step, "field 'preStep'", TextView.class);
        this.preStepView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view2, R.id.commit, "field 'commit'", TextView.class);
        this.commitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind a second time fails here instead of touching views that are already
        // cleared.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.name = null;
        t.tipName = null;
        t.bankName = null;
        t.tipBank = null;
        t.location = null;
        t.locationLayout = null;
        t.branchBank = null;
        t.cardNum = null;
        t.preStep = null;
        t.commit = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        this.tipNameView.setOnClickListener(null);
        this.tipNameView = null;
        this.tipBankView.setOnClickListener(null);
        this.tipBankView = null;
        this.locationView.setOnClickListener(null);
        this.locationView = null;
        this.locationLayoutView.setOnClickListener(null);
        this.locationLayoutView = null;
        this.preStepView.setOnClickListener(null);
        this.preStepView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.target = null;
    }
}
