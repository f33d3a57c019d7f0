/*
 * Binds the Alipay binding page's account input, submit button and name view, and sends clicks on
 * the submit button and the help image to the page's onClick. The help image gets a listener but
 * no field, so only its view reference is kept, for use by unbind.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class BindingAlipayPage_ViewBinding<T extends BindingAlipayPage> implements Unbinder {
  protected T target;

  private View viewLblSubmit;

  private View viewImgAlipayHelp;

  @UiThread
  public BindingAlipayPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.editAlipay = Utils.findRequiredViewAsType(source, R.id.edit_alipay, "field 'editAlipay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onClick'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    viewLblSubmit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    // No field is assigned for the help image, so the description passed to the lookup names only
    // the method.
    view = Utils.findRequiredView(source, R.id.imgAlipayHelp, "method 'onClick'");
    viewImgAlipayHelp = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call fails here instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editAlipay = null;
    target.lblSubmit = null;
    target.textName = null;

    // Both anonymous listeners capture target, so they are detached before the page reference is
    // released.
    viewLblSubmit.setOnClickListener(null);
    viewLblSubmit = null;
    viewImgAlipayHelp.setOnClickListener(null);
    viewImgAlipayHelp = null;

    this.target = null;
  }
}
