/*
 * Connects an EnterpriseFragment to its inflated layout. The constructor looks up every annotated
 * view by id, stores it in the fragment's fields and attaches a debounced click handler to the
 * call row that forwards to the fragment's onClick. unbind reverses this, clearing each field and
 * the click listener so the fragment keeps no views after its view is destroyed. One instance
 * serves one bind; BaseAuthFragment keeps it as the Unbinder and calls unbind once from
 * onDestroyView.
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

public class EnterpriseFragment_ViewBinding<T extends EnterpriseFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewLayoutCall;

  /**
   * Must run on the main thread after the layout is inflated, because it reads and changes views.
   */
  @UiThread
  public EnterpriseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view has another type. The quoted string names the field in that message, so a layout
    // change that drops any of these ids fails here rather than later.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.layout_code = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", LinearLayout.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", TextView.class);
    target.layout_free = Utils.findRequiredViewAsType(source, R.id.layout_free, "field 'layout_free'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.fund = Utils.findRequiredViewAsType(source, R.id.fund, "field 'fund'", TextView.class);
    target.layout_fund = Utils.findRequiredViewAsType(source, R.id.layout_fund, "field 'layout_fund'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.fundDate = Utils.findRequiredViewAsType(source, R.id.fund_date, "field 'fundDate'", TextView.class);
    target.layout_fund_date = Utils.findRequiredViewAsType(source, R.id.layout_fund_date, "field 'layout_fund_date'", LinearLayout.class);
    target.avaiDate = Utils.findRequiredViewAsType(source, R.id.avai_date, "field 'avaiDate'", TextView.class);
    target.layout_avai_date = Utils.findRequiredViewAsType(source, R.id.layout_avai_date, "field 'layout_avai_date'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is declared as a plain View, so no type is checked.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // The description names the handler method, for the error raised if layoutCall is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    viewLayoutCall = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, so a quick double tap makes only one call.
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
    // A second unbind fails fast; BaseAuthFragment sets its unbinder to null after unbinding to
    // avoid that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the destroyed view tree be collected while the fragment object
    // itself lives on, for example on the back stack.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.code = null;
    target.layout_code = null;
    target.free = null;
    target.layout_free = null;
    target.rep = null;
    target.layout_rep = null;
    target.type = null;
    target.layout_type = null;
    target.addr = null;
    target.layout_addr = null;
    target.fund = null;
    target.layout_fund = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.fundDate = null;
    target.layout_fund_date = null;
    target.avaiDate = null;
    target.layout_avai_date = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Removing the listener drops the anonymous class's reference to target.
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;

    this.target = null;
  }
}
