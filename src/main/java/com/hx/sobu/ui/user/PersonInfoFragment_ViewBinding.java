/*
 * Wires PersonInfoFragment's views: the constructor finds each required view by id, stores it in
 * the fragment's field, and gives the next-step button, card image and failure layout a debounced
 * click listener that calls onClick. unbind clears all seven fields, removes the three listeners
 * and drops the target, so it can run only once.
 */
package com.hx.sobu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PersonInfoFragment_ViewBinding<T extends PersonInfoFragment> implements Unbinder {
  protected T target;

  private View nextStepView;

  private View imgIdCardView;

  private View failCardLayoutView;

  @UiThread
  public PersonInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id; the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    // Debouncing drops clicks that come too soon after another, so a double tap does not start two
    // picks or uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_card, "field 'imgIdCard' and method 'onClick'");
    target.imgIdCard = Utils.castView(view, R.id.img_id_card, "field 'imgIdCard'", ImageView.class);
    imgIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views need no listener, so they are found and cast in one step and no extra reference
    // is kept for unbind.
    target.layoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'layoutCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fail_card_layout, "field 'failCardLayout' and method 'onClick'");
    target.failCardLayout = Utils.castView(view, R.id.fail_card_layout, "field 'failCardLayout'", LinearLayout.class);
    failCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressBarCard = Utils.findRequiredViewAsType(source, R.id.progress_bar_card, "field 'progressBarCard'", ProgressBar.class);
    target.percentCard = Utils.findRequiredViewAsType(source, R.id.percent_card, "field 'percentCard'", TextView.class);
    target.textEnvironment = Utils.findRequiredViewAsType(source, R.id.text_environment, "field 'textEnvironment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared; unbinding twice fails instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.nextStep = null;
    target.imgIdCard = null;
    target.layoutCard = null;
    target.failCardLayout = null;
    target.progressBarCard = null;
    target.percentCard = null;
    target.textEnvironment = null;

    // Removing each listener releases the anonymous class holding the fragment, so the views no
    // longer keep it alive.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    imgIdCardView.setOnClickListener(null);
    imgIdCardView = null;
    failCardLayoutView.setOnClickListener(null);
    failCardLayoutView = null;

    this.target = null;
  }
}
