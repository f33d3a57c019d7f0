/*
 * Connects a SocialFragment's view fields to the views inside a given root view and attaches one
 * click handler, then undoes both on unbind. The constructor looks up each view by resource id and
 * assigns it straight into the fragment's fields, so those fields must stay accessible from this
 * package. Utils.findRequiredViewAsType throws when a view is missing or of the wrong type, so the
 * layout must contain every id used here. unbind nulls every field, detaches the listener and
 * clears target, and may run only once per binding.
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

public class SocialFragment_ViewBinding<T extends SocialFragment> implements Unbinder {
  /**
   * Fragment that receives the views. It is set in the constructor and cleared by unbind, which
   * treats null here as a sign of a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view, because the fragment holds no
   * field for it.
   */
  private View viewLayoutCall;

  @UiThread
  public SocialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each name/layout_name style pair binds a value TextView and its enclosing LinearLayout. The
    // quoted string only labels the field in the error raised when the lookup fails.
    target.name  = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.no  = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.layout_no  = Utils.findRequiredViewAsType(source, R.id.layout_no, "field 'layout_no'", LinearLayout.class);
    target.code  = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.layout_code  = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", LinearLayout.class);
    target.busiRange  = Utils.findRequiredViewAsType(source, R.id.busi_range, "field 'busiRange'", TextView.class);
    target.layout_busi_range = Utils.findRequiredViewAsType(source, R.id.layout_busi_range, "field 'layout_busi_range'", LinearLayout.class);
    target.addr  = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.layout_addr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layout_addr'", LinearLayout.class);
    target.rep  = Utils.findRequiredViewAsType(source, R.id.rep, "field 'rep'", TextView.class);
    target.layout_rep = Utils.findRequiredViewAsType(source, R.id.layout_rep, "field 'layout_rep'", LinearLayout.class);
    target.area  = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.layout_area  = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", LinearLayout.class);
    target.funding  = Utils.findRequiredViewAsType(source, R.id.funding, "field 'funding'", TextView.class);
    target.layout_funding = Utils.findRequiredViewAsType(source, R.id.layout_funding, "field 'layout_funding'", LinearLayout.class);
    target.parent  = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", TextView.class);
    target.layout_parent  = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", LinearLayout.class);
    target.cerOrg  = Utils.findRequiredViewAsType(source, R.id.cer_org, "field 'cerOrg'", TextView.class);
    target.layout_cer_org = Utils.findRequiredViewAsType(source, R.id.layout_cer_org, "field 'layout_cer_org'", LinearLayout.class);
    target.cerDate  = Utils.findRequiredViewAsType(source, R.id.cer_date, "field 'cerDate'", TextView.class);
    target.layout_cer_date = Utils.findRequiredViewAsType(source, R.id.layout_cer_date, "field 'layout_cer_date'", LinearLayout.class);
    target.avaiDate  = Utils.findRequiredViewAsType(source, R.id.avai_date, "field 'avaiDate'", TextView.class);
    target.layout_avai_date = Utils.findRequiredViewAsType(source, R.id.layout_avai_date, "field 'layout_avai_date'", LinearLayout.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // viewBottom is bound as a plain View, so this lookup makes no type check.
    target.viewBottom  = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.certificationTop = Utils.findRequiredViewAsType(source, R.id.certification_top, "field 'certificationTop'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ObservableScrollView.class);
    // The description names a method rather than a field because this view is looked up only to
    // attach onClick.
    view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onClick'");
    viewLayoutCall = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so a double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor's captured target, not this.target. unbind removes this listener,
        // so it cannot fire after the fields are nulled.
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.layout_name = null;
    target.no = null;
    target.layout_no = null;
    target.code = null;
    target.layout_code = null;
    target.busiRange = null;
    target.layout_busi_range = null;
    target.addr = null;
    target.layout_addr = null;
    target.rep = null;
    target.layout_rep = null;
    target.area = null;
    target.layout_area = null;
    target.funding = null;
    target.layout_funding = null;
    target.parent = null;
    target.layout_parent = null;
    target.cerOrg = null;
    target.layout_cer_org = null;
    target.cerDate = null;
    target.layout_cer_date = null;
    target.avaiDate = null;
    target.layout_avai_date = null;
    target.lblName = null;
    target.viewBottom = null;
    target.certificationTop = null;
    target.scroll_view = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;

    // Cleared last, so a later call fails the null check above and throws.
    this.target = null;
  }
}
