/*
 * Connects CapitalSubsidiaryPage's annotated fields and its click handler to views under a given
 * root. The constructor looks up each required view, casts it and assigns it to the target, and
 * for clickable views installs a DebouncingOnClickListener that forwards to target.onClick,
 * keeping the view in a private field. unbind reverses this: it nulls the target's fields, removes
 * each listener and drops its own references, and a second call throws.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * The type bound lets the same binding serve subclasses of the page.
 */
public class CapitalSubsidiaryPage_ViewBinding<T extends CapitalSubsidiaryPage> implements Unbinder {
  protected T target;

  /**
   * The private view fields hold every view that got a listener, including views with no target
   * field, so unbind can detach them after the target fields are cleared.
   */
  private View view2131690636;

  private View view2131690637;

  private View view2131690638;

  private View view2131690639;

  private View view2131690640;

  private View view2131690641;

  private View view2131690642;

  private View view2131690643;

  private View view2131690645;

  private View view2131690646;

  private View view2131690644;

  /**
   * Must run on the UI thread. A required view that is missing makes the lookup fail, and the
   * string names the field or method in that error.
   */
  @UiThread
  public CapitalSubsidiaryPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are only looked up and cast.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.textMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'textMonth'", TextView.class);
    // Each clickable view is looked up once, cast for the field, and reused for its listener.
    view = Utils.findRequiredView(source, R.id.check_reason_1, "field 'checkReason1' and method 'onClick'");
    target.checkReason1 = Utils.castView(view, R.id.check_reason_1, "field 'checkReason1'", CheckBox.class);
    view2131690636 = view;
    // The debouncing listener ignores a rapid repeat click before calling the page's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_2, "field 'checkReason2' and method 'onClick'");
    target.checkReason2 = Utils.castView(view, R.id.check_reason_2, "field 'checkReason2'", CheckBox.class);
    view2131690637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_3, "field 'checkReason3' and method 'onClick'");
    target.checkReason3 = Utils.castView(view, R.id.check_reason_3, "field 'checkReason3'", CheckBox.class);
    view2131690638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_4, "field 'checkReason4' and method 'onClick'");
    target.checkReason4 = Utils.castView(view, R.id.check_reason_4, "field 'checkReason4'", CheckBox.class);
    view2131690639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_5, "field 'checkReason5' and method 'onClick'");
    target.checkReason5 = Utils.castView(view, R.id.check_reason_5, "field 'checkReason5'", CheckBox.class);
    view2131690640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_6, "field 'checkReason6' and method 'onClick'");
    target.checkReason6 = Utils.castView(view, R.id.check_reason_6, "field 'checkReason6'", CheckBox.class);
    view2131690641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_7, "field 'checkReason7' and method 'onClick'");
    target.checkReason7 = Utils.castView(view, R.id.check_reason_7, "field 'checkReason7'", CheckBox.class);
    view2131690642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_reason_8, "field 'checkReason8' and method 'onClick'");
    target.checkReason8 = Utils.castView(view, R.id.check_reason_8, "field 'checkReason8'", CheckBox.class);
    view2131690643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutScreening = Utils.findRequiredViewAsType(source, R.id.layout_screening, "field 'layoutScreening'", LinearLayout.class);
    target.textNodata = Utils.findRequiredViewAsType(source, R.id.text_nodata, "field 'textNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_choose_month, "field 'textChooseMonth' and method 'onClick'");
    target.textChooseMonth = Utils.castView(view, R.id.text_choose_month, "field 'textChooseMonth'", TextView.class);
    view2131690645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_reset and text_finish have no field in the page, so only their listeners are bound and
    // the views are kept here.
    view = Utils.findRequiredView(source, R.id.text_reset, "method 'onClick'");
    view2131690646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finish, "method 'onClick'");
    view2131690644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myListView = null;
    target.textMonth = null;
    target.checkReason1 = null;
    target.checkReason2 = null;
    target.checkReason3 = null;
    target.checkReason4 = null;
    target.checkReason5 = null;
    target.checkReason6 = null;
    target.checkReason7 = null;
    target.checkReason8 = null;
    target.layoutScreening = null;
    target.textNodata = null;
    target.textChooseMonth = null;

    // Removing the listeners stops the views from keeping the page reachable through the listener
    // objects.
    view2131690636.setOnClickListener(null);
    view2131690636 = null;
    view2131690637.setOnClickListener(null);
    view2131690637 = null;
    view2131690638.setOnClickListener(null);
    view2131690638 = null;
    view2131690639.setOnClickListener(null);
    view2131690639 = null;
    view2131690640.setOnClickListener(null);
    view2131690640 = null;
    view2131690641.setOnClickListener(null);
    view2131690641 = null;
    view2131690642.setOnClickListener(null);
    view2131690642 = null;
    view2131690643.setOnClickListener(null);
    view2131690643 = null;
    view2131690645.setOnClickListener(null);
    view2131690645 = null;
    view2131690646.setOnClickListener(null);
    view2131690646 = null;
    view2131690644.setOnClickListener(null);
    view2131690644 = null;

    // Clearing target makes any later unbind fail with the check above.
    this.target = null;
  }
}
