/*
 * Binds SubscribeToPurchasePage's views from an inflated layout in the usual Butter Knife way. The
 * constructor looks up each view by id and writes the typed views into the target's fields. It
 * gives the three clickable views debouncing listeners that forward to target.onClick. It keeps
 * those three views so that unbind() can detach their listeners, null the target's fields and drop
 * the target. After that, any further unbind() call throws.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SubscribeToPurchasePage_ViewBinding<T extends SubscribeToPurchasePage> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the target has no field for this view
   * except subscribeToMore.
   */
  private View viewSubscribeToMore;

  private View viewBtnBack;

  private View viewImgSetting;

  @UiThread
  public SubscribeToPurchasePage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent from the layout it throws, using the quoted
    // description in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.subscribe_to_more, "field 'subscribeToMore' and method 'onClick'");
    target.subscribeToMore = Utils.castView(view, R.id.subscribe_to_more, "field 'subscribeToMore'", TextView.class);
    viewSubscribeToMore = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // posted re-enable has run, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
    // btnBack and img_setting are bound for clicks only; the page gets no field for them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null marks bindings already cleared, so a second unbind fails fast here instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.subscribeToMore = null;
    target.textNoData = null;

    viewSubscribeToMore.setOnClickListener(null);
    viewSubscribeToMore = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;

    // Clearing the target last is what makes the guard at the top of unbind work for later calls.
    this.target = null;
  }
}
