/*
 * Binds the image view and the two text views of PurchaseGuideFragment by id and type, and clears
 * them on unbind. A missing or mistyped view fails the lookup in the constructor. Calling unbind
 * twice throws because target has already been cleared.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PurchaseGuideFragment_ViewBinding<T extends PurchaseGuideFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PurchaseGuideFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target goes to null at the end, so this check catches a repeated unbind.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.tvTitile = null;
        target.tvContent = null;

        this.target = null;
    }
}
