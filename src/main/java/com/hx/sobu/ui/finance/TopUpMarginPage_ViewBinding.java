/*
 * Binds TopUpMarginPage's annotated view fields to views found in a source view and routes clicks
 * on the next button to the page's onClick. The constructor looks up each view by ID and fails if
 * one is missing or has the wrong type. unbind clears those fields and the click listener, and can
 * run only once.
 */
package com.hx.sobu.ui.finance;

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

public class TopUpMarginPage_ViewBinding<T extends TopUpMarginPage> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View nextButtonView;

  @UiThread
  public TopUpMarginPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutMarginTopUp = Utils.findRequiredViewAsType(source, R.id.layout_margin_top_up, "field 'layoutMarginTopUp'", LinearLayout.class);
    target.textRemainingMargin = Utils.findRequiredViewAsType(source, R.id.text_remaining_margin, "field 'textRemainingMargin'", TextView.class);
    target.textDeductMargin = Utils.findRequiredViewAsType(source, R.id.text_deduct_margin, "field 'textDeductMargin'", TextView.class);
    target.editTopUpPrice = Utils.findRequiredViewAsType(source, R.id.edit_top_up_price, "field 'editTopUpPrice'", EditText.class);
    View view;
    // The description string names both the field and the method, for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.text_top_up_next, "field 'textTopUpNext' and method 'onClick'");
    target.textTopUpNext = Utils.castView(view, R.id.text_top_up_next, "field 'textTopUpNext'", TextView.class);
    nextButtonView = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick, so a double tap does not submit two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a plain View, so it needs no cast.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMarginTopUp = null;
    target.textRemainingMargin = null;
    target.textDeductMargin = null;
    target.editTopUpPrice = null;
    target.textTopUpNext = null;
    target.viewBottom = null;

    // Removing the listener releases the anonymous class's reference to the page.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
