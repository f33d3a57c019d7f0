/*
 * Attaches AddBusinessCardPage's views to its fields and wires the tag row and the message link to
 * its onClick; unbind undoes both. The constructor looks up each view by id and throws if a
 * required one is absent from the layout. The two clickable views are also kept in this object's
 * own fields, because unbind needs them to remove the click listeners after the page's fields have
 * been nulled. unbind may run only once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddBusinessCardPage_ViewBinding<T extends AddBusinessCardPage> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener from the tag row.
   */
  private View tagLayoutView;

  private View viewMsgView;

  @UiThread
  public AddBusinessCardPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener, and the description names both so that a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tag_layout, "field 'tagLayout' and method 'onClick'");
    target.tagLayout = Utils.castView(view, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    tagLayoutView = view;
    // The listener forwards to the page's onClick, where the switch on view id decides what
    // happens; DebouncingOnClickListener drops taps that arrive before it is re-enabled after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isInvite = Utils.findRequiredViewAsType(source, R.id.is_invite, "field 'isInvite'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.view_msg, "field 'viewMsg' and method 'onClick'");
    target.viewMsg = Utils.castView(view, R.id.view_msg, "field 'viewMsg'", TextView.class);
    viewMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.inviteLayou = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayou'", LinearLayout.class);
    target.msgTipLayout = Utils.findRequiredViewAsType(source, R.id.msg_tip_layout, "field 'msgTipLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.phone = null;
    target.company = null;
    target.position = null;
    target.address = null;
    target.remark = null;
    target.tags = null;
    target.tagLayout = null;
    target.isInvite = null;
    target.viewMsg = null;
    target.cardImage = null;
    target.inviteLayou = null;
    target.msgTipLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the page.
    tagLayoutView.setOnClickListener(null);
    tagLayoutView = null;
    viewMsgView.setOnClickListener(null);
    viewMsgView = null;

    this.target = null;
  }
}
