/*
 * Connects a SpecialAdapter contact row's five view fields to the views inside an inflated row,
 * and clears them again later. The constructor looks up each view by id under the given source
 * view and stores it on the holder. unbind nulls those same fields and drops the holder reference,
 * so it can run only once after construction.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SpecialAdapter$ContactHolder_ViewBinding<T extends SpecialAdapter.ContactHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
    target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.nickname = null;
    target.role = null;
    target.clickArea = null;
    target.avatarText = null;

    this.target = null;
  }
}
