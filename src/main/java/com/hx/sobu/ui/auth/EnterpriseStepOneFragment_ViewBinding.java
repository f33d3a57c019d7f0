/*
 * Connects EnterpriseStepOneFragment to its inflated layout. The constructor looks up each view by
 * id and stores it in the fragment's matching field. For the six clickable views it also installs
 * a listener that forwards the tap to the fragment's onClick. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EnterpriseStepOneFragment_ViewBinding<T extends EnterpriseStepOneFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that is already released.
   */
  protected T target;

  /**
   * The six view fields are kept only so that unbind can remove each click listener after the
   * fragment's fields are nulled.
   */
  private View viewSampleView;

  private View unitTypeView;

  private View unitTypeLayoutView;

  private View idTypeView;

  private View idTypeLayoutView;

  private View nextView;

  @UiThread
  public EnterpriseStepOneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from source, so binding stops at the first view the layout lacks.
    view = Utils.findRequiredView(source, R.id.view_sample, "field 'viewSample' and method 'onClick'");
    target.viewSample = Utils.castView(view, R.id.view_sample, "field 'viewSample'", TextView.class);
    viewSampleView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, then forwards the
    // tap with its view so onClick can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_type, "field 'unitType' and method 'onClick'");
    target.unitType = Utils.castView(view, R.id.unit_type, "field 'unitType'", EditText.class);
    unitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_type_layout, "field 'unitTypeLayout' and method 'onClick'");
    target.unitTypeLayout = Utils.castView(view, R.id.unit_type_layout, "field 'unitTypeLayout'", LinearLayout.class);
    unitTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type, "field 'idType' and method 'onClick'");
    target.idType = Utils.castView(view, R.id.id_type, "field 'idType'", EditText.class);
    idTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_layout, "field 'idTypeLayout' and method 'onClick'");
    target.idTypeLayout = Utils.castView(view, R.id.id_type_layout, "field 'idTypeLayout'", LinearLayout.class);
    idTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views take no listener, so lookup and cast happen in one call.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpise_name, "field 'enterpriseName'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewSample = null;
    target.unitType = null;
    target.unitTypeLayout = null;
    target.idType = null;
    target.idTypeLayout = null;
    target.enterpriseName = null;
    target.contact = null;
    target.next = null;

    // Removing the listeners drops each view's reference to the fragment, which the anonymous
    // listeners hold.
    viewSampleView.setOnClickListener(null);
    viewSampleView = null;
    unitTypeView.setOnClickListener(null);
    unitTypeView = null;
    unitTypeLayoutView.setOnClickListener(null);
    unitTypeLayoutView = null;
    idTypeView.setOnClickListener(null);
    idTypeView = null;
    idTypeLayoutView.setOnClickListener(null);
    idTypeLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
