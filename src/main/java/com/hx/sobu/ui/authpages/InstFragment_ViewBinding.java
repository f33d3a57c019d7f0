/*
 * Connects an InstFragment to its inflated layout. The constructor finds each annotated view by id
 * and type, writes it into the fragment's fields and wires the call row to the fragment's onClick
 * through a debounced listener. unbind clears every field and that listener and then drops the
 * target, so one instance supports one bind-and-unbind cycle. BaseAuthFragment holds it as the
 * Unbinder and releases it in onDestroyView.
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

public class InstFragment_ViewBinding<T extends InstFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which uses null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Held so unbind can detach the listener.
   */
  private View viewLayoutCall;

  /**
   * Runs on the main thread once the layout has been inflated.
   */
  @UiThread
  public InstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // An id absent from the layout or a view of the wrong type raises IllegalStateException naming
    // the quoted field, so every id listed here must exist in the inflated
    // authentication_company_inst_pg view.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.layout_cost = Utils.findRequiredViewAsType(source, R.id.layout_cost, "field 'layout_cost'", LinearLayout.class);
    target.funding = Utils.findRequiredViewAsType(source, R.id.funding, "field 'funding'", TextView.class);
    target.layout_funding = Utils.findRequiredViewAsType(source, R.id.layout_funding, "field 'layout_funding'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.avaiDate = Utils.findRequiredViewAsType(source, R.id.avai_date, "field 'avaiDate'", TextView.class);
    target.layout_avai_date = Utils.findRequiredViewAsType(source, R.id.layout_avai_date, "field 'layout_avai_date'", LinearLayout.class);
    target.regOrg = Utils.findRequiredViewAsType(source, R.id.reg_org, "field 'regOrg'", TextView.class);
    target.layout_reg_org = Utils.findRequiredViewAsType(source, R.id.layout_reg_org, "field 'layout_reg_org'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is looked up as a plain View, with no type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    viewLayoutCall = view;
    // The debouncer ignores further clicks until its re-enable step, posted to the main thread,
    // has run, so one burst of taps makes one onClick call.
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
    // Calling unbind twice throws; BaseAuthFragment sets its unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields frees the view tree for collection while the fragment object itself may
    // be kept, as on the back stack.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.addr = null;
    target.layout_addr = null;
    target.rep = null;
    target.layout_rep = null;
    target.cost = null;
    target.layout_cost = null;
    target.funding = null;
    target.layout_funding = null;
    target.parent = null;
    target.layout_parent = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.avaiDate = null;
    target.layout_avai_date = null;
    target.regOrg = null;
    target.layout_reg_org = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Removing the listener breaks its reference back to target.
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;

    this.target = null;
  }
}
