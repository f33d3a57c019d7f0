/*
 * Looks up five views by id under a source view, four TextViews and one LinearLayout, stores them
 * in a ContactHolder's fields and clears them again on unbind. Each lookup throws if the id is
 * missing or the view has another type, and unbind throws on a second call because target is then
 * null.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hx.sobu.R;

public class BusinessCardListAdapter$ContactHolder_ViewBinding<T extends BusinessCardListAdapter.ContactHolder> implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public BusinessCardListAdapter$ContactHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.avatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", TextView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.companyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // A LinearLayout rather than a TextView, since the holder fills it with one child view per
    // tag.
    target.tags = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.name = null;
    target.companyName = null;
    target.status = null;
    target.tags = null;

    this.target = null;
  }
}
