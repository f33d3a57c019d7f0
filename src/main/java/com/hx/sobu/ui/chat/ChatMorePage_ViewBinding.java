/*
 * Binds ChatMorePage's eleven view fields from a root view by resource id and nulls them again on
 * unbind. The lookups throw at construction when a view is missing or of another type, so the
 * layout must contain every id. This binding attaches no listeners; ChatMorePage registers its own
 * in onLoadState. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.hx.sobu.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatMorePage_ViewBinding<T extends ChatMorePage> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMorePage_ViewBinding(T target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.imgUserAuth = Utils.findRequiredViewAsType(source, R.id.imgUserAuth, "field 'imgUserAuth'", ImageView.class);
    target.imgRole = Utils.findRequiredViewAsType(source, R.id.imgRole, "field 'imgRole'", ImageView.class);
    // viewStore and viewUserInfo are bound as plain Views, so these lookups make no type check.
    target.viewStore = Utils.findRequiredView(source, R.id.layoutStore, "field 'viewStore'");
    target.imgChatTop = Utils.findRequiredViewAsType(source, R.id.imgChatTop, "field 'imgChatTop'", ImageView.class);
    target.lblReport = Utils.findRequiredViewAsType(source, R.id.lblReport, "field 'lblReport'", TextView.class);
    target.viewUserInfo = Utils.findRequiredView(source, R.id.layoutUserInfo, "field 'viewUserInfo'");
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.lblName = null;
    target.imgDeposit = null;
    target.imgLevel = null;
    target.imgUserAuth = null;
    target.imgRole = null;
    target.viewStore = null;
    target.imgChatTop = null;
    target.lblReport = null;
    target.viewUserInfo = null;
    target.textMargin = null;

    this.target = null;
  }
}
