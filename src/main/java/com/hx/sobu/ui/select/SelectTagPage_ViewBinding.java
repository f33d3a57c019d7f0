/*
 * Binds the three tag group layouts and the sure button of SelectTagPage from a source view, and
 * sends sure clicks to the page's onClick. unbind sets the fields to null, removes the click
 * listener, and throws if called a second time.
 */
package com.hx.sobu.ui.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.ToggleCancelButtonGroupTableLayout;

public class SelectTagPage_ViewBinding<T extends SelectTagPage> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.sure so unbind can still detach the listener after the field is set
     * to null.
     */
    private View sureView;

    @UiThread
    public SelectTagPage_ViewBinding(final T target, View source) {
        this.target = target;

        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusLayout'", ToggleCancelButtonGroupTableLayout.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeLayout'", ToggleCancelButtonGroupTableLayout.class);
        target.levelLayout = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelLayout'", ToggleCancelButtonGroupTableLayout.class);
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against either one.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread handles the reset
        // it posts. A quick double tap on sure therefore runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.statusLayout = null;
        target.typeLayout = null;
        target.levelLayout = null;
        target.sure = null;

        // Removing the listener stops the button from keeping a reference to the page through the
        // anonymous listener.
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}
