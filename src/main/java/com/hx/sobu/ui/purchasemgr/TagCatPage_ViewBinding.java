/*
 * Binds the views of a TagCatPage layout into the page's fields, and sends clicks on six layout
 * rows and the submit label to the page's onViewClicked. The constructor looks up each required
 * view by id and checks its type. For each clickable view it installs a DebouncingOnClickListener
 * that calls onViewClicked with that view, and keeps the view in a private field. unbind reverses
 * all of this: it nulls every bound field on the page, removes the seven listeners and clears
 * target, so a binding can be unbound only once.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class TagCatPage_ViewBinding<T extends TagCatPage> implements Unbinder {
    /**
     * The page whose fields are filled. unbind sets it to null, and a second unbind call detects
     * that.
     */
    protected T target;
    /**
     * These seven views are kept only so that unbind can remove the click listeners installed on
     * them.
     */
    private View typeLayoutView;
    private View nameLayoutView;
    private View componentLayoutView;
    private View proccessLayoutView;
    private View useLayoutView;
    private View specLayoutView;
    private View submitView;

    @UiThread
    public TagCatPage_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the raw lookup result so that one view can be
        // cast to its field type, stored for unbind and given a listener.
        View view;
        target.typeSelImg = Utils.findRequiredViewAsType(source, R.id.type_sel_img, "field 'typeSelImg'", ImageView.class);
        target.typeStatus = Utils.findRequiredViewAsType(source, R.id.type_status, "field 'typeStatus'", TextView.class);
        // Looked up as a plain View first because it serves both a field and a click method;
        // castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onViewClicked'");
        target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", LinearLayout.class);
        typeLayoutView = view;
        // The debouncing listener ignores a click that arrives before the previous accepted click
        // has been handled, so a quick double tap reaches onViewClicked once. All seven listeners
        // call the same method, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeSelNameImg = Utils.findRequiredViewAsType(source, R.id.type_sel_name_img, "field 'typeSelNameImg'", ImageView.class);
        target.nameDesc = Utils.findRequiredViewAsType(source, R.id.name_desc, "field 'nameDesc'", TextView.class);
        target.nameStatus = Utils.findRequiredViewAsType(source, R.id.name_status, "field 'nameStatus'", TextView.class);
        // The name row follows the same pattern: a typed field, a stored view for unbind and a
        // debounced click to onViewClicked.
        view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
        target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
        nameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeSelCompositionImg = Utils.findRequiredViewAsType(source, R.id.type_sel_composition_img, "field 'typeSelCompositionImg'", ImageView.class);
        target.comDesc = Utils.findRequiredViewAsType(source, R.id.com_desc, "field 'comDesc'", TextView.class);
        target.comStatus = Utils.findRequiredViewAsType(source, R.id.com_status, "field 'comStatus'", TextView.class);
        // Its listener is kept in componentLayoutView, which unbind uses to detach it.
        view = Utils.findRequiredView(source, R.id.component_layout, "field 'componentLayout' and method 'onViewClicked'");
        target.componentLayout = Utils.castView(view, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
        this.componentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeSelProcessImg = Utils.findRequiredViewAsType(source, R.id.type_sel_process_img, "field 'typeSelProcessImg'", ImageView.class);
        target.processDesc = Utils.findRequiredViewAsType(source, R.id.process_desc, "field 'processDesc'", TextView.class);
        target.processStatus = Utils.findRequiredViewAsType(source, R.id.process_status, "field 'processStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.proccess_layout, "field 'proccessLayout' and method 'onViewClicked'");
        target.proccessLayout = Utils.castView(view, R.id.proccess_layout, "field 'proccessLayout'", LinearLayout.class);
        this.proccessLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeSelUseImg = Utils.findRequiredViewAsType(source, R.id.type_sel_use_img, "field 'typeSelUseImg'", ImageView.class);
        target.useDesc = Utils.findRequiredViewAsType(source, R.id.use_desc, "field 'useDesc'", TextView.class);
        target.useStatus = Utils.findRequiredViewAsType(source, R.id.use_status, "field 'useStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.use_layout, "field 'useLayout' and method 'onViewClicked'");
        target.useLayout = Utils.castView(view, R.id.use_layout, "field 'useLayout'", LinearLayout.class);
        this.useLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeSelSpecImg = Utils.findRequiredViewAsType(source, R.id.type_sel_spec_img, "field 'typeSelSpecImg'", ImageView.class);
        target.specDesc = Utils.findRequiredViewAsType(source, R.id.spec_desc, "field 'specDesc'", TextView.class);
        target.specStatus = Utils.findRequiredViewAsType(source, R.id.spec_status, "field 'specStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.spec_layout, "field 'specLayout' and method 'onViewClicked'");
        target.specLayout = Utils.castView(view, R.id.spec_layout, "field 'specLayout'", LinearLayout.class);
        this.specLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit label is a TextView rather than a row layout, but it shares the same
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onViewClicked'");
        target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // typeDesc is bound last and has no listener, so no view is stored for it.
        target.typeDesc = Utils.findRequiredViewAsType(source, R.id.type_desc, "field 'typeDesc'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this one, as CallSuper marks. A second call finds
     * target null and throws IllegalStateException instead of touching views that were already
     * released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this the page holds no view references, and any later use of these fields on
            // the page sees null.
            t.typeSelImg = null;
            t.typeStatus = null;
            t.typeLayout = null;
            t.typeSelNameImg = null;
            t.nameDesc = null;
            t.nameStatus = null;
            t.nameLayout = null;
            t.typeSelCompositionImg = null;
            t.comDesc = null;
            t.comStatus = null;
            t.componentLayout = null;
            t.typeSelProcessImg = null;
            t.processDesc = null;
            t.processStatus = null;
            t.proccessLayout = null;
            t.typeSelUseImg = null;
            t.useDesc = null;
            t.useStatus = null;
            t.useLayout = null;
            t.typeSelSpecImg = null;
            t.specDesc = null;
            t.specStatus = null;
            t.specLayout = null;
            t.lblSubmit = null;
            t.typeDesc = null;
            // Listeners are removed through the stored views, because the page's own fields were
            // nulled above.
            typeLayoutView.setOnClickListener(null);
            this.typeLayoutView = null;
            nameLayoutView.setOnClickListener(null);
            this.nameLayoutView = null;
            this.componentLayoutView.setOnClickListener(null);
            this.componentLayoutView = null;
            this.proccessLayoutView.setOnClickListener(null);
            this.proccessLayoutView = null;
            this.useLayoutView.setOnClickListener(null);
            this.useLayoutView = null;
            this.specLayoutView.setOnClickListener(null);
            this.specLayoutView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            // Clearing target last marks the binding as released for the null check at the top.
            this.target = null;
        }
    }
}
