/*
 * Connects the TextView and RecyclerView fields of PurchaseCommentReasonFragment to views found by
 * id in the bound root, and clears them again on unbind. A view that is missing or has the wrong
 * type makes the lookup fail inside the constructor.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseCommentReasonFragment_ViewBinding<T extends PurchaseCommentReasonFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PurchaseCommentReasonFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and has the expected type; the quoted field name
        // is used in the error message.
        target.text_line_1 = Utils.findRequiredViewAsType(source, R.id.text_line_1, "field 'text_line_1'", TextView.class);
        target.text_line_2 = Utils.findRequiredViewAsType(source, R.id.text_line_2, "field 'text_line_2'", TextView.class);
        target.rv_comment_reason = Utils.findRequiredViewAsType(source, R.id.rv_comment_reason, "field 'rv_comment_reason'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.text_line_1 = null;
        target.text_line_2 = null;
        target.rv_comment_reason = null;

        this.target = null;
    }
}
