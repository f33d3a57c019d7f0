/*
 * Binds the three annotated views of NewInputPasswordActivity by id when ButterKnife.bind runs,
 * and sets them to null on unbind. A missing id fails at bind time.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditText;

public class NewInputPasswordActivity_ViewBinding<T extends NewInputPasswordActivity> implements Unbinder {
    protected T target;

    @UiThread public NewInputPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        target.etPassword =
                Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    }

    /**
     * Throws if the bindings are already cleared, because target is set to null at the end of the
     * first call.
     */
    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPassword = null;
        target.etPassword = null;
        target.tvComplete = null;

        this.target = null;
    }
}
