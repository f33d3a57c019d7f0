/*
 * Attaches PurchaseCommentPage's view fields from the source layout and sends clicks on submit,
 * the three found-type options and the back button to target.OnClickView, which switches on the
 * view id. Each clickable view is also stored here so unbind can remove its listener.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;

public class PurchaseCommentPage_ViewBinding<T extends PurchaseCommentPage> implements Unbinder {
  protected T target;

  /**
   * One reference per clicked view, used only by unbind to detach its listener.
   */
  private View textSubmitView;
  private View textFoundOnlineView;
  private View textFoundOfflineView;
  private View textNotNeedKeepView;
  private View btnBackView;

  @UiThread
  public PurchaseCommentPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and the click method, since the same view serves
    // both.
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'OnClickView'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    textSubmitView = view;
    // All five listeners debounce: after one click, further clicks are dropped until ButterKnife's
    // posted re-enable runs, so a double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The rating bar and the reason layout are bound as fields only, with no click handling.
    target.crb_rate = Utils.findRequiredViewAsType(source, R.id.crb_purchase_rate, "field 'crb_rate'", CustomRatingBar.class);
    view = Utils.findRequiredView(source, R.id.text_found_online, "field 'text_found_online' and method 'OnClickView'");
    target.text_found_online = Utils.castView(view, R.id.text_found_online, "field 'text_found_online'", TextView.class);
    textFoundOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_found_offline, "field 'text_found_offline' and method 'OnClickView'");
    target.text_found_offline = Utils.castView(view, R.id.text_found_offline, "field 'text_found_offline'", TextView.class);
    textFoundOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_not_need_keep, "field 'text_not_need_keep' and method 'OnClickView'");
    target.text_not_need_keep = Utils.castView(view, R.id.text_not_need_keep, "field 'text_not_need_keep'", TextView.class);
    textNotNeedKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.view_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'view_reason'", LinearLayout.class);
    // btnBack has no field on the page. It is looked up only to receive the click listener, and
    // binding fails if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'OnClickView'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_submit = null;
    target.crb_rate = null;
    target.text_found_online = null;
    target.text_found_offline = null;
    target.text_not_need_keep = null;
    target.view_reason = null;

    // Removing the listeners drops the references to target that the anonymous classes hold
    // through these views.
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
    textFoundOnlineView.setOnClickListener(null);
    textFoundOnlineView = null;
    textFoundOfflineView.setOnClickListener(null);
    textFoundOfflineView = null;
    textNotNeedKeepView.setOnClickListener(null);
    textNotNeedKeepView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
