/*
 * Binds a PrivateFragment's views. The constructor resolves each id in the inflated layout into
 * the target's fields and hooks the call row to onClick, and unbind clears those fields and the
 * listener again. Each lookup throws when its id is absent or the view has another type, so this
 * list and the layout must stay in step.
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
 * Typed on T so the same binding serves PrivateFragment and any subclass of it.
 */
public class PrivateFragment_ViewBinding<T extends PrivateFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from this view.
   */
  private View layoutCallView;

  /**
   * Must be constructed on the main thread, like all view access.
   */
  @UiThread
  public PrivateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when R.id.name is missing or is not
    // a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.busiRange = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.rep = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.funding = Utils.findRequiredViewAsType(source, R.id.funding, "field 'funding'", TextView.class);
    target.layout_funding = Utils.findRequiredViewAsType(source, R.id.layout_funding, "field 'layout_funding'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.cerOrg = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.cerDate = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is declared as View, so the plain lookup without a cast check is enough.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    View view;
    // Here the description names the handler method, for the same missing-view error.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    layoutCallView = view;
    // The debouncing listener drops taps that follow one another too quickly, so only one of them
    // reaches onClick.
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
    // Fails when unbind has already run, because that run cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field keeps the fragment from holding views after they are gone. The
    // order of these assignments does not matter.
    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.addr = null;
    target.layout_addr = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.rep = null;
    target.layout_rep = null;
    target.funding = null;
    target.layout_funding = null;
    target.parent = null;
    target.layout_parent = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Removing the listener cuts the link from the view back to the target captured by the
    // anonymous class.
    layoutCallView.setOnClickListener(null);
    layoutCallView = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}
