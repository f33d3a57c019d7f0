/*
 * Connects a BrowseRecordPage to the views of an inflated layout. The constructor looks up each
 * required view by id, stores it in the page's fields and sends clicks on three views to the
 * page's onClick. unbind undoes all of this and may run only once; a second call throws. Both
 * methods are meant for the UI thread.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class BrowseRecordPage_ViewBinding<T extends BrowseRecordPage> implements Unbinder {
    /**
     * Page whose fields get filled. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The three clickable views are kept here only so unbind can detach their listeners; textRule
     * and open_power_merchants have no matching field on the page.
     */
    private View viewLayoutUser;

    private View viewTextRule;

    private View viewOpenPowerMerchants;

    @UiThread
    public BrowseRecordPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws, naming the description string, if the id is absent. A
        // layout missing any of these views therefore breaks construction instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser' and method 'onClick'");
        target.layoutUser = Utils.castView(view, R.id.layoutUser, "field 'layoutUser'", LinearLayout.class);
        viewLayoutUser = view;
        // All three listeners pass the clicked view to the same target.onClick, which has to tell
        // them apart by id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layoutTips, "field 'layoutTips'", LinearLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
        target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
        target.imgUserAuth = Utils.findRequiredViewAsType(source, R.id.imgUserAuth, "field 'imgUserAuth'", ImageView.class);
        target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
        target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
        // textRule is looked up only to attach a click listener; the page keeps no reference to
        // it.
        view = Utils.findRequiredView(source, R.id.textRule, "method 'onClick'");
        viewTextRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_power_merchants, "method 'onClick'");
        viewOpenPowerMerchants = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the page's fields drops its references to the view tree, so the page holds no
        // views after unbind.
        target.layoutUser = null;
        target.listView = null;
        target.layoutTips = null;
        target.imgHead = null;
        target.lblName = null;
        target.imgDeposit = null;
        target.imgLevel = null;
        target.imgUserAuth = null;
        target.imgRole = null;
        target.textMargin = null;

        // Listeners are removed before the view references are dropped. These calls rely on the
        // constructor having completed.
        viewLayoutUser.setOnClickListener(null);
        viewLayoutUser = null;
        viewTextRule.setOnClickListener(null);
        viewTextRule = null;
        viewOpenPowerMerchants.setOnClickListener(null);
        viewOpenPowerMerchants = null;

        // Clearing target last is what makes a second unbind throw.
        this.target = null;
    }
}
