/*
 * Binds a system message row: a content label, and a tip block made of a LinearLayoutCompat and an
 * AppCompatTextView. It does not extend the base chat-row binding, so no date or portrait view is
 * looked up. It keeps its own target for unbind.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$SystemHolder_ViewBinding<T extends ChatAdapterNew.SystemHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind. Null means the bindings are cleared.
     */
    protected T target;

    @UiThread
    public ChatAdapterNew$SystemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLblContent = Utils.findRequiredViewAsType(source, R.id.lblContent, "field 'mLblContent'", TextView.class);
        target.llTipContent = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTipContent'", LinearLayoutCompat.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mLblContent = null;
        target.llTipContent = null;
        target.tvContent = null;

        // Cleared last so the guard above trips on any later unbind. Overrides marked by
        // @CallSuper must read target before calling this.
        this.target = null;
    }
}
