/*
 * Assigns the withdrawal page's four text views from the given source view and sets them back to
 * null on unbind. It attaches no click listeners, so there are no listener references to keep or
 * detach.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AlipayWithdrawalPage_ViewBinding<T extends AlipayWithdrawalPage> implements Unbinder {
  protected T target;

  @UiThread
  public AlipayWithdrawalPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not a
    // TextView.
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textSure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard catches a second unbind, because the previous call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textAmount = null;
    target.textBalance = null;
    target.textSure = null;
    target.textPhone = null;

    // Clearing target last is what makes a repeated unbind fail at the guard above.
    this.target = null;
  }
}
