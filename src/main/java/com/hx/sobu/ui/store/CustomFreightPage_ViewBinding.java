/*
 * Wires a CustomFreightPage to the views of its layout with ButterKnife. The constructor looks up
 * each required view by id and stores it in the matching page field. Clicks on the two clickable
 * views are routed to the page's onClick. unbind reverses this by nulling the page fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.hx.sobu.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CustomFreightPage_ViewBinding<T extends CustomFreightPage> implements Unbinder {
  /**
   * Held so unbind can clear the page's fields. It is null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view; viewTips below serves the
   * same purpose.
   */
  private View viewSinceLift;

  private View viewTips;

  @UiThread
  public CustomFreightPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the source layout,
    // so a layout change fails at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.img_since_lift, "field 'imgSinceLift' and method 'onClick'");
    target.imgSinceLift = Utils.castView(view, R.id.img_since_lift, "field 'imgSinceLift'", ImageView.class);
    viewSinceLift = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // handled. It then forwards to the page's single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tips, "field 'imgTips' and method 'onClick'");
    target.imgTips = Utils.castView(view, R.id.img_tips, "field 'imgTips'", View.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
    target.fraInstruction = Utils.findRequiredViewAsType(source, R.id.fra_instruction, "field 'fraInstruction'", FrameLayout.class);
    target.editInstruction = Utils.findRequiredViewAsType(source, R.id.edit_instruction, "field 'editInstruction'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgSinceLift = null;
    target.imgTips = null;
    target.textTop = null;
    target.fraInstruction = null;
    target.editInstruction = null;
    target.textNum = null;

    viewSinceLift.setOnClickListener(null);
    viewSinceLift = null;
    viewTips.setOnClickListener(null);
    viewTips = null;

    this.target = null;
  }
}
