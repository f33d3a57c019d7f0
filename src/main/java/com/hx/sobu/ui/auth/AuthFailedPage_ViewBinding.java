/*
 * Connects AuthFailedPage's view fields to a layout and forwards taps on eight of those views to
 * the page's onClick. The constructor finds each view by id, casts it to the field's type and
 * stores it on the target. Clickable views are also kept in private fields so that unbind can
 * remove their listeners. unbind is meant to run once after construction; it clears the target's
 * fields, the listeners and the stored views.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * T is bounded by AuthFailedPage so the binding can assign the page's package-private fields and
 * call its onClick.
 */
public class AuthFailedPage_ViewBinding<T extends AuthFailedPage> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can detach this view's click listener. The seven view fields below serve
     * the same purpose for the other clickable views.
     */
    private View viewEnterAuth;

    private View viewPersonalReason;

    private View viewPersonalAuth;

    private View viewLayoutReason;

    private View viewHelpDiff;

    private View viewServicePhone;

    private View viewEnterReason;

    private View viewHelpPrepare;

    @UiThread

    public AuthFailedPage_ViewBinding(final T target, View source) {
        this.target = target;
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.enter_auth, "field 'enterAuth' and method 'onClick'");
        target.enterAuth = Utils.castView(view, R.id.enter_auth, "field 'enterAuth'", ImageView.class);
        viewEnterAuth = view;
        // DebouncingOnClickListener suppresses rapid repeat taps and passes the rest to doClick.
        // doClick calls target.onClick with the tapped view, and the page then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_auth, "field 'personalAuth' and method 'onClick'");
        target.personalAuth = Utils.castView(view, R.id.personal_auth, "field 'personalAuth'", ImageView.class);
        viewPersonalAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
        target.helpPrepare = Utils.castView(view, R.id.help_prepare, "field 'helpPrepare'", TextView.class);
        viewHelpPrepare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_diff, "field 'helpDiff' and method 'onClick'");
        target.helpDiff = Utils.castView(view, R.id.help_diff, "field 'helpDiff'", TextView.class);
        viewHelpDiff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_phone, "field 'servicePhone' and method 'onClick'");
        target.servicePhone = Utils.castView(view, R.id.service_phone, "field 'servicePhone'", TextView.class);
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textFail = Utils.findRequiredViewAsType(source, R.id.text_fail, "field 'textFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.enter_reason, "field 'enterReason' and method 'onClick'");
        target.enterReason = Utils.castView(view, R.id.enter_reason, "field 'enterReason'", TextView.class);
        viewEnterReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_reason, "field 'personalReason' and method 'onClick'");
        target.personalReason = Utils.castView(view, R.id.personal_reason, "field 'personalReason'", TextView.class);
        viewPersonalReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are only looked up, cast and stored on the target.
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
        target.layoutPersonal = Utils.findRequiredViewAsType(source, R.id.layout_personal, "field 'layoutPersonal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_reason, "field 'layoutReason' and method 'onClick'");
        target.layoutReason = Utils.castView(view, R.id.layout_reason, "field 'layoutReason'", LinearLayout.class);
        viewLayoutReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A null target marks a binding that is already cleared. Target fields are nulled first; then
     * each stored view loses its listener before its own reference is dropped.
     */
    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.reason = null;
        t.enterAuth = null;
        t.personalAuth = null;
        t.helpPrepare = null;
        t.helpDiff = null;
        t.servicePhone = null;
        t.textFail = null;
        t.enterReason = null;
        t.personalReason = null;
        t.imgOne = null;
        t.imgTwo = null;
        t.imgThree = null;
        t.layoutPersonal = null;
        t.layoutReason = null;

        // Removing the listener stops later taps on this view from reaching a page that is no
        // longer bound.
        viewEnterAuth.setOnClickListener(null);
        viewEnterAuth = null;

        viewPersonalAuth.setOnClickListener(null);
        viewPersonalAuth = null;

        viewHelpPrepare.setOnClickListener(null);
        viewHelpPrepare = null;

        viewHelpDiff.setOnClickListener(null);
        viewHelpDiff = null;

        viewServicePhone.setOnClickListener(null);
        viewServicePhone = null;

        viewEnterReason.setOnClickListener(null);
        viewEnterReason = null;

        viewPersonalReason.setOnClickListener(null);
        viewPersonalReason = null;

        viewLayoutReason.setOnClickListener(null);
        viewLayoutReason = null;
        // Clearing target last makes any repeated unbind hit the check at the top.
        this.target = null;
    }
}
