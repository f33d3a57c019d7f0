/*
 * Binds the date label and portrait image shared by chat rows from an inflated row view, and
 * clears them on unbind. Every holder binding in this package except the system-message one
 * extends it.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$BaseHolder_ViewBinding<T extends ChatAdapterNew.BaseHolder> implements Unbinder {
    /**
     * Holder being bound. It is non-null from construction until unbind, and null afterwards marks
     * the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ChatAdapterNew$BaseHolder_ViewBinding(T t, View source) {
        this.target = t;

        t.mLblDatetime = Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'mLblDatetime'", TextView.class);
        t.mImgPortrait = Utils.findRequiredViewAsType(source, R.id.imgPortrait, "field 'mImgPortrait'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws here before any field is touched, so subclass unbinds that call
        // this method first stop here too.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.mLblDatetime = null;
        t.mImgPortrait = null;

        // Nulled last. Subclasses must read target into a local before calling super.unbind().
        this.target = null;
    }
}
