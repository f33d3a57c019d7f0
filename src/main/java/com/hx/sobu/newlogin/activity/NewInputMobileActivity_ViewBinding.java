/*
 * Assigns NewInputMobileActivity's five view fields from a root view and nulls them on unbind.
 * Each field is looked up with findRequiredViewAsType, which takes the quoted field name for its
 * error message, and a second unbind throws because the target was already cleared.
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
import com.hx.sobu.newlogin.view.CustomerServiceTextView;

public class NewInputMobileActivity_ViewBinding<T extends NewInputMobileActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is the condition the guard in unbind checks.
     */
    protected T target;

    @UiThread
    public NewInputMobileActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.btMobile = Utils.findRequiredViewAsType(source, R.id.bt_mobile, "field 'btMobile'", CustomerServiceTextView.class);
        target.btProtocol = Utils.findRequiredViewAsType(source, R.id.bt_protocol, "field 'btProtocol'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.etMobile = null;
        target.tvGetCode = null;
        target.btMobile = null;
        target.btProtocol = null;
        target.tvDesc = null;

        this.target = null;
    }
}
