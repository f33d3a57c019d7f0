package com.hx.sobu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Binds the more-page views by id. A layout missing any of these ids makes construction throw
 * instead of leaving a null field.
 */
public class UserInfoMorePage_ViewBinding<T extends UserInfoMorePage> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoMorePage_ViewBinding(T target, View source) {
    this.target = target;

    /**
     This view bind item for view to R.id.layoutHisPurchase
     */
    target.viewHisPurchase = Utils.findRequiredView(source, R.id.layoutHisPurchase, "field 'viewHisPurchase'");
    /**
     This view bind item for view to R.id.layoutStore
     */
    target.viewStore = Utils.findRequiredView(source, R.id.layoutStore, "field 'viewStore'");
    /**
     This view bind item for view to R.id.layoutFriend
     */
    target.viewFriend = Utils.findRequiredView(source, R.id.layoutFriend, "field 'viewFriend'");
    /**
     This view bind item for view to R.id.layoutAddFriend
     */
    target.viewAddFriend = Utils.findRequiredView(source, R.id.layoutAddFriend, "field 'viewAddFriend'");
    /**
     This view bind item for view to R.id.imgBestFriendStatus
     */
    target.imgBestFriendStatus = Utils.findRequiredViewAsType(source, R.id.imgBestFriendStatus, "field 'imgBestFriendStatus'", ImageView.class);
    /**
     This view bind item for view to R.id.layoutNickName
     */
    target.viewNickName = Utils.findRequiredView(source, R.id.layoutNickName, "field 'viewNickName'");
    /**
     This view bind item for view to R.id.layoutSendCard
     */
    target.viewSendCard = Utils.findRequiredView(source, R.id.layoutSendCard, "field 'viewSendCard'");
    /**
     This view bind item for view to R.id.lblDelFriend
     */
    target.lblDelFriend = Utils.findRequiredViewAsType(source, R.id.lblDelFriend, "field 'lblDelFriend'", TextView.class);
    /**
     This view bind item for view to R.id.lblFriendStatus
     */
    target.lblFriendStatus = Utils.findRequiredViewAsType(source, R.id.lblFriendStatus, "field 'lblFriendStatus'", TextView.class);
    /**
     This view bind item for view to R.id.imgChatTop
     */
    target.imgChatTop = Utils.findRequiredViewAsType(source, R.id.imgChatTop, "field 'imgChatTop'", ImageView.class);
    /**
     This view bind item for view to R.id.lblReport
     */
    target.lblReport = Utils.findRequiredViewAsType(source, R.id.lblReport, "field 'lblReport'", TextView.class);
  }

  /**
   * Clears every bound field so the page no longer holds view references. Calling it a second time
   * throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    target.viewHisPurchase = null;
    target.viewStore = null;
    target.viewFriend = null;
    target.viewAddFriend = null;
    target.imgBestFriendStatus = null;
    target.viewNickName = null;
    target.viewSendCard = null;
    target.lblDelFriend = null;
    target.lblFriendStatus = null;
    target.imgChatTop = null;
    target.lblReport = null;
    // target is cleared last. It also marks the binding as released for the guard above.
    this.target = null;
    
  }
}
