/*
 * Connects AuthTypeChoosePage's fields to its layout. The constructor finds each required view in
 * the source hierarchy and stores the typed view in the page's package-visible field. For the five
 * clickable views it also installs a debouncing listener that forwards to the page's onClick.
 * Those raw views are kept here so unbind can later remove the listeners and clear every field.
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
 * Generic over the page type so subclasses of AuthTypeChoosePage can use the same binding. target
 * holds the page until unbind sets it to null.
 */
public class AuthTypeChoosePage_ViewBinding<T extends AuthTypeChoosePage> implements Unbinder {
  protected T target;

  private View enterAuthView;

  private View personalAuthView;

  private View helpPrepareView;

  private View helpDiffView;

  private View servicePhoneView;

  @UiThread
  public AuthTypeChoosePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error. castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.enter_auth, "field 'enterAuth' and method 'onClick'");
    target.enterAuth = Utils.castView(view, R.id.enter_auth, "field 'enterAuth'", ImageView.class);
    enterAuthView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, and this holds across all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_auth, "field 'personalAuth' and method 'onClick'");
    target.personalAuth = Utils.castView(view, R.id.personal_auth, "field 'personalAuth'", ImageView.class);
    personalAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_prepare, "field 'helpPrepare' and method 'onClick'");
    target.helpPrepare = Utils.castView(view, R.id.help_prepare, "field 'helpPrepare'", TextView.class);
    helpPrepareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_diff, "field 'helpDiff' and method 'onClick'");
    target.helpDiff = Utils.castView(view, R.id.help_diff, "field 'helpDiff'", TextView.class);
    helpDiffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone, "field 'servicePhone' and method 'onClick'");
    target.servicePhone = Utils.castView(view, R.id.service_phone, "field 'servicePhone'", TextView.class);
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutIdentity gets no click listener, so unbind only has to null its field.
    target.layoutIdentity = Utils.findRequiredViewAsType(source, R.id.layout_identity, "field 'layoutIdentity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterAuth = null;
    target.personalAuth = null;
    target.helpPrepare = null;
    target.helpDiff = null;
    target.servicePhone = null;
    target.layoutIdentity = null;

    // The listeners are removed before the views are dropped, so the view tree no longer reaches
    // the page through them.
    enterAuthView.setOnClickListener(null);
    enterAuthView = null;
    personalAuthView.setOnClickListener(null);
    personalAuthView = null;
    helpPrepareView.setOnClickListener(null);
    helpPrepareView = null;
    helpDiffView.setOnClickListener(null);
    helpDiffView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;

    this.target = null;
  }
}
