/*
 * Connects the text_valid TextView of PurchaseDetailPage to the view with that id when binding,
 * and sets it back to null on unbind. Unbinding twice throws because target has already been
 * cleared.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseDetailPage_ViewBinding<T extends PurchaseDetailPage> implements Unbinder {
    protected T target;

    @UiThread
    public PurchaseDetailPage_ViewBinding(T target, View source) {
        this.target = target;

        target.text_valid = Utils.findRequiredViewAsType(source, R.id.text_valid, "field 'text_valid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text_valid = null;

        this.target = null;
    }
}
