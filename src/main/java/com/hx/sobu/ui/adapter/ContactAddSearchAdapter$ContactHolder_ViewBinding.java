/*
 * Finds the four views of a contact-search row inside a given root view, stores them on the
 * holder's fields, and clears them again on unbind. Call unbind at most once after construction: a
 * second call finds the target already null and throws.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ContactAddSearchAdapter$ContactHolder_ViewBinding<T extends ContactAddSearchAdapter.ContactHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ContactAddSearchAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another class, so a layout edit that drops or retypes one of these ids fails here when the
    // holder is created.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.avatar = null;
    target.nickname = null;
    target.avatarText = null;
    target.store = null;

    this.target = null;
  }
}
