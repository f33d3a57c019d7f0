/*
 * Fills the contact holder's five view fields from the row layout by id and type, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

public class PhoneSearchContactsAdapter$ContactHolder_ViewBinding<T extends PhoneSearchContactsAdapter.ContactHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public PhoneSearchContactsAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.invite = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", Button.class);
    target.invited = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.invited, "field 'invited'", TextView.class);
    target.phone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.avatarText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname = null;
    target.invite = null;
    target.invited = null;
    target.phone = null;
    target.avatarText = null;

    // Dropping the reference means this binding no longer holds the holder.
    this.target = null;
  }
}
