/*
 * Binds the views of an UploadDocumentFragment's layout to its fields and routes clicks on eleven
 * of them to its single onClick method, using Butter Knife's runtime helpers. The constructor
 * finds each view by resource id inside the source view, casts it, assigns it to the target and,
 * for clickable views, keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this: it nulls every target field, detaches each stored listener and drops the
 * target, so it can succeed only once per binding.
 */
package com.hx.sobu.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.SquareRelativeLayout;

/**
 * The type parameter allows the same binding to serve subclasses of UploadDocumentFragment, whose
 * fields it writes directly.
 */
public class UploadDocumentFragment_ViewBinding<T extends UploadDocumentFragment> implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view so unbind can remove its listener; views
   * without click handlers are not kept here.
   */
  private View viewSampleView;

  private View unitTypeView;

  private View unitTypeLayoutView;

  private View idTypeView;

  private View idTypeLayoutView;

  private View viewDocSampleView;

  private View imgBusinessLicenseView;

  private View imgOrganView;

  private View failBusiLayoutView;

  private View failOrganLayoutView;

  private View nextStepView;

  /**
   * Must run on the UI thread; findRequiredView throws if an id is absent from source, with the
   * quoted description in the message.
   */
  @UiThread
  public UploadDocumentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_sample, "field 'viewSample' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a changed widget type in the layout
    // fails at bind time.
    target.viewSample = Utils.castView(view, R.id.view_sample, "field 'viewSample'", TextView.class);
    viewSampleView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its re-enable task
    // posted to the main thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same target.onClick, which must tell the views apart by
        // the id of v.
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
    // Fields with no click handler are looked up and cast in one step and no reference is kept in
    // this class.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpise_name, "field 'enterpriseName'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.docTypeTitle = Utils.findRequiredViewAsType(source, R.id.doc_type_title, "field 'docTypeTitle'", TextView.class);
    // The id looked up is view_doc_sample_layout, while the field it fills is viewDocSample.
    view = Utils.findRequiredView(source, R.id.view_doc_sample_layout, "field 'viewDocSample' and method 'onClick'");
    target.viewDocSample = Utils.castView(view, R.id.view_doc_sample_layout, "field 'viewDocSample'", LinearLayout.class);
    viewDocSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_business_license, "field 'imgBusinessLicense' and method 'onClick'");
    target.imgBusinessLicense = Utils.castView(view, R.id.img_business_license, "field 'imgBusinessLicense'", ImageView.class);
    imgBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_organ, "field 'imgOrgan' and method 'onClick'");
    target.imgOrgan = Utils.castView(view, R.id.img_organ, "field 'imgOrgan'", ImageView.class);
    imgOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to SquareRelativeLayout; the layout must declare this widget type for this id.
    target.organLayout = Utils.findRequiredViewAsType(source, R.id.organ_layout, "field 'organLayout'", SquareRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.maskBusi = Utils.findRequiredViewAsType(source, R.id.mask_busi, "field 'maskBusi'", LinearLayout.class);
    target.maskOrgan = Utils.findRequiredViewAsType(source, R.id.mask_organ, "field 'maskOrgan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fail_busi_layout, "field 'failBusiLayout' and method 'onClick'");
    target.failBusiLayout = Utils.castView(view, R.id.fail_busi_layout, "field 'failBusiLayout'", LinearLayout.class);
    failBusiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_organ_layout, "field 'failOrganLayout' and method 'onClick'");
    target.failOrganLayout = Utils.castView(view, R.id.fail_organ_layout, "field 'failOrganLayout'", LinearLayout.class);
    failOrganLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBarBuis = Utils.findRequiredViewAsType(source, R.id.progress_bar_buis, "field 'progressBarBuis'", ProgressBar.class);
    target.progressBarOrgan = Utils.findRequiredViewAsType(source, R.id.progress_bar_organ, "field 'progressBarOrgan'", ProgressBar.class);
    target.percentBuis = Utils.findRequiredViewAsType(source, R.id.percent_buis, "field 'percentBuis'", TextView.class);
    target.percentOrgan = Utils.findRequiredViewAsType(source, R.id.percent_organ, "field 'percentOrgan'", TextView.class);
    // The last binding; every field is assigned before the constructor returns.
    target.textEnvironment = Utils.findRequiredViewAsType(source, R.id.text_environment, "field 'textEnvironment'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing all 22 target fields stops the fragment from holding the old views after its view
    // is destroyed.
    target.viewSample = null;
    target.unitType = null;
    target.unitTypeLayout = null;
    target.idType = null;
    target.idTypeLayout = null;
    target.enterpriseName = null;
    target.contact = null;
    target.docTypeTitle = null;
    target.viewDocSample = null;
    target.imgBusinessLicense = null;
    target.imgOrgan = null;
    target.organLayout = null;
    target.nextStep = null;
    target.maskBusi = null;
    target.maskOrgan = null;
    target.failBusiLayout = null;
    target.failOrganLayout = null;
    target.progressBarBuis = null;
    target.progressBarOrgan = null;
    target.percentBuis = null;
    target.percentOrgan = null;
    target.textEnvironment = null;

    // Removing each listener drops the views' link to the anonymous listeners, which capture
    // target.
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
    viewDocSampleView.setOnClickListener(null);
    viewDocSampleView = null;
    imgBusinessLicenseView.setOnClickListener(null);
    imgBusinessLicenseView = null;
    imgOrganView.setOnClickListener(null);
    imgOrganView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    failBusiLayoutView.setOnClickListener(null);
    failBusiLayoutView = null;
    failOrganLayoutView.setOnClickListener(null);
    failOrganLayoutView = null;

    // Cleared last, so the null check at the top makes any later call fail.
    this.target = null;
  }
}
