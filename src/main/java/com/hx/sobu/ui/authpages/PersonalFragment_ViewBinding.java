/*
 * Connects a PersonalFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the target's matching field and attaches a click listener to the call row, and
 * unbind undoes all of that. Lookups are strict: a missing id or a view of another type makes them
 * throw, so the layout must contain every id listed here. The binding holds the target until
 * unbind, which can succeed only once.
 */
package com.hx.sobu.ui.authpages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.ObservableScrollView;

/**
 * The type parameter lets the same binding serve PersonalFragment or a subclass of it.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the listener off this view.
   */
  private View layoutCallView;

  /**
   * Views may only be touched on the main thread, so construct the binding there.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent. The class
    // argument checks that the found view really is a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'regName'", TextView.class);
    target.layout_reg_name = Utils.findRequiredViewAsType(source, R.id.layout_reg_name, "field 'layout_reg_name'", LinearLayout.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", TextView.class);
    target.layout_form = Utils.findRequiredViewAsType(source, R.id.layout_form, "field 'layout_form'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.fundDate = Utils.findRequiredViewAsType(source, R.id.fund_date, "field 'fundDate'", TextView.class);
    target.layout_fund_date = Utils.findRequiredViewAsType(source, R.id.layout_fund_date, "field 'layout_fund_date'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is declared as a plain View, so no type check is needed.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // ButterKnife's debouncing listener filters out taps that come in quick succession before
    // forwarding to onClick.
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
    // target is null only after an earlier unbind, so a second call on the same binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the bound fields lets the fragment outlive its views without holding on to them.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.regName = null;
    target.layout_reg_name = null;
    target.form = null;
    target.layout_form = null;
    target.addr = null;
    target.layout_addr = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.fundDate = null;
    target.layout_fund_date = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.parent = null;
    target.layout_parent = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // The anonymous listener refers to target, so it is detached before the references are
    // dropped.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;

    this.target = null;
  }
}
