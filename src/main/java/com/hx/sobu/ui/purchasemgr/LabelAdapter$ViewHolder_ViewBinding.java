/*
 * Binds a LabelAdapter row holder to its row view. The constructor fills the holder's check and
 * del fields with the matching views, and unbind sets both back to null. A missing id or a wrong
 * view class makes construction throw.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class LabelAdapter$ViewHolder_ViewBinding<T extends LabelAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LabelAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.check = null;
        target.del = null;

        this.target = null;
    }
}
