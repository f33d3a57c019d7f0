/*
 * Binds the seven views of a contacts row onto its holder, including the section letter tag, the
 * divider line and the clickable area, and sets them back to null on unbind. Unbinding twice
 * throws.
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

public class ContactsAdapter$ContactHolder_ViewBinding<T extends ContactsAdapter.ContactHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ContactsAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // The divider is looked up without a type check because the holder's field is a plain View.
    target.viewLvItemLine = Utils.findRequiredView(source, R.id.view_lv_item_line, "field 'viewLvItemLine'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.s_or_p, "field 'role'", TextView.class);
    // The click area must be a LinearLayout in the row layout, or the typed lookup throws when the
    // holder is built.
    target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tag = null;
    target.viewLvItemLine = null;
    target.avatar = null;
    target.nickname = null;
    target.role = null;
    target.clickArea = null;
    target.avatarText = null;

    this.target = null;
  }
}
