/*
 * Binds a GroupToAdapter child row's title text and checkbox to the holder's fields in the
 * constructor, and nulls both fields in unbind, which throws if called a second time. Both ids are
 * required, so a row layout missing either one fails at construction.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class GroupToAdapter$GroupChildViewHolder_ViewBinding<T extends GroupToAdapter.GroupChildViewHolder>
  implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public GroupToAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subTitle = null;
    target.selectItem = null;

    this.target = null;
  }
}
