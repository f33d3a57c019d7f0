/*
 * Binds the four annotated views of NewLoginAccountActivity by id into its package-visible fields
 * when ButterKnife.bind runs, and sets them to null on unbind. Every lookup is required, so a
 * missing id fails at bind time with the field name in the error message.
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

public class NewLoginAccountActivity_ViewBinding<T extends NewLoginAccountActivity> implements Unbinder {
    protected T target;

    @UiThread public NewLoginAccountActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.etMobile =
                Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
        target.etPassword =
                Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvForgetPwd =
                Utils.findRequiredViewAsType(source, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    }

    /**
     * A second unbind throws IllegalStateException because the first one sets target to null at
     * the end.
     */
    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etMobile = null;
        target.etPassword = null;
        target.tvLogin = null;
        target.tvForgetPwd = null;

        this.target = null;
    }
}
