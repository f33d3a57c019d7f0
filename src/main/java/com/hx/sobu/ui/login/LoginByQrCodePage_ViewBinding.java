/*
 * Binds the page's three TextViews from the layout and sends clicks on the login and cancel views
 * to target.onClick through debouncing listeners. unbind undoes this by clearing the target's view
 * fields, removing both listeners and dropping the target. A second call to unbind throws.
 */
package com.hx.sobu.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class LoginByQrCodePage_ViewBinding<T extends LoginByQrCodePage> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listener from this view.
     */
    private View loginBtView;
    private View cancelLoginView;

    @UiThread
    public LoginByQrCodePage_ViewBinding(final T target, View source) {
        this.target = target;
        target.secureTip = Utils.findRequiredViewAsType(source, R.id.secure_tip, "field 'secureTip'", TextView.class);
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        View view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
        target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", TextView.class);
        this.loginBtView = view;
        // DebouncingOnClickListener ignores quick repeat clicks, so a double tap results in a
        // single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cancelLoginView = Utils.findRequiredView(source, R.id.cancel_login, "field 'cancelLogin' and method 'onClick'");
        target.cancelLogin = Utils.castView(cancelLoginView, R.id.cancel_login, "field 'cancelLogin'", TextView.class);
        this.cancelLoginView = cancelLoginView;
        cancelLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.secureTip = null;
            t.loginBt = null;
            t.cancelLogin = null;
            this.loginBtView.setOnClickListener(null);
            this.loginBtView = null;
            this.cancelLoginView.setOnClickListener(null);
            this.cancelLoginView = null;
            this.target = null;
        }
    }
}
