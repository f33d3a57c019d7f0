/*
 * Connects AuthingPage's view fields to its layout and forwards clicks on help_prepare, help_diff
 * and service_phone to AuthingPage.onClick. ButterKnife.bind in onCreate creates it. It keeps the
 * three clickable views so that unbind can remove their listeners along with the field
 * assignments.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AuthingPage_ViewBinding<T extends AuthingPage> implements Unbinder {
  protected T target;

  private View viewHelpPrepare;

  private View viewHelpDiff;

  private View viewServicePhone;

  @UiThread
  public AuthingPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
    target.helpPrepare = Utils.castView(view, R.id.help_prepare, "field 'helpPrepare'", TextView.class);
    viewHelpPrepare = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a quick double tap does not open two pages.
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
    // text_audit has no click handler, so no view reference is kept for it.
    target.text_audit = Utils.findRequiredViewAsType(source, R.id.text_audit, "field 'text_audit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.helpPrepare = null;
    target.helpDiff = null;
    target.servicePhone = null;
    target.text_audit = null;

    // Removing the listeners drops their references to target, so these views stop holding the
    // page after unbinding.
    viewHelpPrepare.setOnClickListener(null);
    viewHelpPrepare= null;
    viewHelpDiff.setOnClickListener(null);
    viewHelpDiff = null;
    viewServicePhone.setOnClickListener(null);
    viewServicePhone = null;
    this.target = null;
  }
}
