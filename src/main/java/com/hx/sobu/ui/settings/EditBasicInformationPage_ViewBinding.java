/*
 * ButterKnife binding for EditBasicInformationPage. It fills six view fields on the page from the
 * source root and forwards clicks on text_role and text_industry to the page's onClick through
 * debouncing listeners. unbind clears the fields, detaches both listeners and drops the page, and
 * throws if called again.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;

public class EditBasicInformationPage_ViewBinding<T extends EditBasicInformationPage> implements Unbinder {
  protected T target;

  private View textRoleView;

  private View industryView;

  @UiThread
  public EditBasicInformationPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // text_role is both the textRole field and a click source, so it is looked up once and then
    // cast to TextView, failing with the quoted description if the type differs.
    view = Utils.findRequiredView(source, R.id.text_role, "field 'textRole' and method 'onClick'");
    target.textRole = Utils.castView(view, R.id.text_role, "field 'textRole'", TextView.class);
    textRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four FlowLayouts and the EditText are fields only, with no listener.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowLayout.class);
    target.editProduct = Utils.findRequiredViewAsType(source, R.id.edit_product, "field 'editProduct'", EditText.class);
    target.tagIndustryLayout = Utils.findRequiredViewAsType(source, R.id.tag_industry_layout, "field 'tagIndustryLayout'", FlowLayout.class);
    target.tagStyleLayout = Utils.findRequiredViewAsType(source, R.id.tag_style_layout, "field 'tagStyleLayout'", FlowLayout.class);
    target.tagFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.tag_frequency_layout, "field 'tagFrequencyLayout'", FlowLayout.class);
    // text_industry has no page field, so industryView is the only reference, kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.text_industry, "method 'onClick'");
    industryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textRole = null;
    target.tagLayout = null;
    target.editProduct = null;
    target.tagIndustryLayout = null;
    target.tagStyleLayout = null;
    target.tagFrequencyLayout = null;

    // Removing the listeners releases their capture of target, so the views no longer hold the
    // page.
    textRoleView.setOnClickListener(null);
    textRoleView = null;
    industryView.setOnClickListener(null);
    industryView = null;

    this.target = null;
  }
}
