/*
 * Binds the five annotated views of TipPurchaseTimeoutPage and connects the confirm and cancel
 * labels to the page's OnClick through debounced listeners. The two clickable views are kept so
 * that unbind can remove their listeners. unbind nulls the page's fields, detaches both listeners
 * and clears target, and throws if it is called again.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class TipPurchaseTimeoutPage_ViewBinding<T extends TipPurchaseTimeoutPage> implements Unbinder {
    protected T target;
    private View sureView;
    private View cancelView;

    @UiThread
    public TipPurchaseTimeoutPage_ViewBinding(final T target, View source) {
        this.target = target;

        // viewBackground is bound as a plain View, so no type check is needed.
        target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
        View view;
        // The assignment inside the call keeps the found view in view, for the listener and for
        // unbind, while castView checks that it is a TextView.
        target.text_sure = Utils.castView(view = Utils.findRequiredView(source, R.id.text_sure, "field 'text_sure' and method 'OnClick'"), R.id.text_sure, "field 'text_sure'", TextView.class);
        sureView = view;
        // Both labels call the same OnClick, which chooses its action by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.text_cancel = Utils.castView(view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'OnClick'"), R.id.text_cancel, "field 'text_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Throws on a second call because target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.viewBackground = null;
            t.text_title = null;
            t.text_message = null;
            t.text_sure = null;
            t.text_cancel = null;
            sureView.setOnClickListener(null);
            this.sureView = null;
            cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.target = null;
        }
    }
}
