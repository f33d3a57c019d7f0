/*
 * Fills the ten view fields of a ContactHolder from the row's child views by id, and clears them
 * again in unbind. Utils.findRequiredViewAsType looks up each id in the source view and casts the
 * view to the given class, and it fails when the view is missing. The quoted field name is used
 * only in that failure message.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class InviteContactRecyclerAdapter$ContactHolder_ViewBinding<T extends InviteContactRecyclerAdapter.ContactHolder> implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public InviteContactRecyclerAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLvItemHead = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'ivLvItemHead'", ImageView.class);
    target.sOrP = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'sOrP'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.hasRequest = Utils.findRequiredViewAsType(source, R.id.has_request, "field 'hasRequest'", TextView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", Button.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", Button.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check, because the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLvItemHead = null;
    target.sOrP = null;
    target.name = null;
    target.number = null;
    target.hasRequest = null;
    target.invite = null;
    target.accept = null;
    target.viewDetail = null;
    target.inviteLayout = null;
    target.avatarText = null;

    this.target = null;
  }
}
