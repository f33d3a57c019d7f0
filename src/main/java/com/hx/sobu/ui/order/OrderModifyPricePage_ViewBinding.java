/*
 * Binds OrderModifyPricePage's five view fields from the inflated layout by id and routes clicks
 * on the confirm and change-way views to the page's onClick. It keeps those two views so unbind
 * can detach their listeners and clear every bound field.
 */
package com.hx.sobu.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class OrderModifyPricePage_ViewBinding<T extends OrderModifyPricePage> implements Unbinder {
  protected T target;

  private View sureButtonView;
  private View changeWayView;

  @UiThread
  public OrderModifyPricePage_ViewBinding(T target, View source) {
    this.target = target;

    target.editFreight = Utils.findRequiredViewAsType(source, R.id.text_freight, "field 'editFreight'", EditText.class);
    target.editTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'editTotalPrice'", EditText.class);
    View view;
    // One lookup serves both the textSure field and its click listener, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
    target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
    sureButtonView = view;
    // The debouncing listener filters rapid repeated clicks, so one tap does not start two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textChangeWay, "field 'textChangeWay' and method 'onClick'");
    target.textChangeWay = Utils.castView(view, R.id.textChangeWay, "field 'textChangeWay'", TextView.class);
    changeWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textYunfeiTitle = Utils.findRequiredViewAsType(source, R.id.text_yunfei_title, "field 'textYunfeiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editFreight = null;
    target.editTotalPrice = null;
    target.textSure = null;
    target.textChangeWay = null;
    target.textYunfeiTitle = null;

    // Removing the listeners drops the views' references to the page through the click callbacks.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    changeWayView.setOnClickListener(null);
    changeWayView = null;

    this.target = null;
  }
}
