/*
 * Binds a GroupToAdapter parent row's title, expand arrow and checkbox to the holder's fields when
 * constructed; unbind nulls all three and the target, and throws if the binding was already
 * cleared. Each id is required, so a layout without any of them fails at construction rather than
 * later, when the holder reads the field.
 */
package com.hx.sobu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class GroupToAdapter$GroupParentViewHolder_ViewBinding<T extends GroupToAdapter.GroupParentViewHolder>
  implements Unbinder {
  protected T target;

  @android.support.annotation.UiThread
  public GroupToAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentTitle = null;
    target.arrow = null;
    target.selectItem = null;

    this.target = null;
  }
}
