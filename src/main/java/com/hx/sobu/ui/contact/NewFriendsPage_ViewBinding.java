/*
 * Connects a NewFriendsPage to its views. go_setting is stored in the page's field and is also the
 * click source that calls the page's onClick through a debouncing listener. default_img and tip
 * are only stored. unbind nulls the three fields, detaches the click listener and drops the
 * target. Calling unbind a second time throws IllegalStateException.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class NewFriendsPage_ViewBinding<T extends NewFriendsPage> implements Unbinder {
  protected T target;

  private View goSettingView;

  @UiThread
  public NewFriendsPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the cast below checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.go_setting, "field 'goSetting' and method 'onClick'");
    target.goSetting = Utils.castView(view, R.id.go_setting, "field 'goSetting'", Button.class);
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'defaultImg'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goSetting = null;
    target.defaultImg = null;
    target.tip = null;

    // The listener is removed here so the view no longer refers back to the page once it is
    // unbound.
    goSettingView.setOnClickListener(null);
    goSettingView = null;

    this.target = null;
  }
}
