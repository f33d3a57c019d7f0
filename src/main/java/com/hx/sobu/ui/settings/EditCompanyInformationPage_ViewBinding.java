/*
 * Connects EditCompanyInformationPage's annotated fields to the views under a given root and wires
 * six of those views to the page's onClick. The constructor looks up each view by id, checks that
 * it exists and has the expected type, and assigns it to the page. For each clickable view it also
 * keeps its own reference so that unbind can remove the listener later. unbind nulls the page's
 * fields, clears every listener and drops the target, and a second call throws.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Provides direct references to the views in 'EditCompanyInformationPage'.
 * Must call {@link #unbind()} to clear references.
 *
 */
public class EditCompanyInformationPage_ViewBinding <T extends EditCompanyInformationPage> implements Unbinder {
  /**
   * The page whose views are bound.
   */
  protected T target;

  /**
   * Clickable views are also held here, because unbind nulls the target's fields before it removes
   * the listeners and needs these references to reach them.
   */
  private View companyTypeView;

  private View modelView;

  private View personView;

  private View addressView;

  private View cardView;

  private View reSelectView;

  @UiThread
  public EditCompanyInformationPage_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, since those need the plain View for both the
    // cast and the listener.
    View view;
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    // Throws if the id is missing from the layout, and the message names both the field and the
    // click method that need it; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.text_company_type, "field 'textCompanyType' and method 'onClick'");
    target.textCompanyType = Utils.castView(view, R.id.text_company_type, "field 'textCompanyType'", TextView.class);
    companyTypeView = view;
    // The debouncing listener drops a click that follows another too quickly, so one fast double
    // tap does not open two pickers or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_model, "field 'textModel' and method 'onClick'");
    target.textModel = Utils.castView(view, R.id.text_model, "field 'textModel'", TextView.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_person, "field 'textPerson' and method 'onClick'");
    target.textPerson = Utils.castView(view, R.id.text_person, "field 'textPerson'", TextView.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", EditText.class);
    target.editDepartment = Utils.findRequiredViewAsType(source, R.id.edit_department, "field 'editDepartment'", EditText.class);
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editContactName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textAddress' and method 'onClick'");
    target.textAddress = Utils.castView(view, R.id.text_address, "field 'textAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editWeb = Utils.findRequiredViewAsType(source, R.id.edit_web, "field 'editWeb'", EditText.class);
    target.eeditFixedTelephone = Utils.findRequiredViewAsType(source, R.id.edit_fixed_telephone, "field 'eeditFixedTelephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onClick'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reSelect, "field 'rlReSelect' and method 'onClick'");
    target.rlReSelect = Utils.castView(view, R.id.rl_reSelect, "field 'rlReSelect'", RelativeLayout.class);
    reSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editCompanyName = null;
    target.textCompanyType = null;
    target.textModel = null;
    target.textPerson = null;
    target.editPosition = null;
    target.editDepartment = null;
    target.editContactName = null;
    target.textAddress = null;
    target.editWeb = null;
    target.eeditFixedTelephone = null;
    target.ivCard = null;
    target.rlReSelect = null;

    // Removing the listeners lets the views stop referring back to the page once it is gone.
    companyTypeView.setOnClickListener(null);
    companyTypeView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    personView.setOnClickListener(null);
    personView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    reSelectView.setOnClickListener(null);
    reSelectView = null;

    // Clearing the target makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
