/*
 * Connects a StoreFreightSettingPage to its layout through ButterKnife. The constructor resolves
 * each required view id, assigns the seven view fields on the page, and attaches debouncing click
 * listeners to five views. All five listeners forward to the page's onClick, which switches on the
 * view id. unbind undoes both steps and is allowed only once.
 */
package com.hx.sobu.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class StoreFreightSettingPage_ViewBinding<T extends StoreFreightSettingPage> implements Unbinder {
  protected T target;

  private View viewSinceLift;

  private View viewSetting;

  private View viewAddress;

  private View viewSevenNoReason;

  private View viewHelp;

  @UiThread
  public StoreFreightSettingPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent, so a layout
    // missing any of these views fails as soon as the page binds.
    view = Utils.findRequiredView(source, R.id.img_since_lift, "field 'imgSinceLift' and method 'onClick'");
    target.imgSinceLift = Utils.castView(view, R.id.img_since_lift, "field 'imgSinceLift'", ImageView.class);
    viewSinceLift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onClick'");
    target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textSetting = Utils.findRequiredViewAsType(source, R.id.text_setting, "field 'textSetting'", TextView.class);
    target.textTopTips = Utils.findRequiredViewAsType(source, R.id.text_top_tips, "field 'textTopTips'", TextView.class);
    target.textDefaultAddress = Utils.findRequiredViewAsType(source, R.id.text_default_address, "field 'textDefaultAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fra_address, "field 'fraAddress' and method 'onClick'");
    target.fraAddress = Utils.castView(view, R.id.fra_address, "field 'fraAddress'", FrameLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to AppCompatCheckedTextView because the page calls setChecked on it when server
    // responses arrive.
    view = Utils.findRequiredView(source, R.id.ct_set_seven_no_reason, "field 'ctSetSevenNoReason' and method 'onClick'");
    target.ctSetSevenNoReason = Utils.castView(view, R.id.ct_set_seven_no_reason, "field 'ctSetSevenNoReason'", AppCompatCheckedTextView.class);
    viewSevenNoReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_help has no field on the page; it is looked up only to receive clicks, which the page
    // turns into opening the return-goods help.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgSinceLift = null;
    target.layoutSetting = null;
    target.textSetting = null;
    target.textTopTips = null;
    target.textDefaultAddress = null;
    target.fraAddress = null;
    target.ctSetSevenNoReason = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the page after it is unbound.
    viewSinceLift.setOnClickListener(null);
    viewSinceLift = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSevenNoReason.setOnClickListener(null);
    viewSevenNoReason = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;

    this.target = null;
  }
}
