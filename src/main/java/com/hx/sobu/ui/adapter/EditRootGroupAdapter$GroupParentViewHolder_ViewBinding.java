/*
 * Connects the title, total, edit and delete views of one root category row to an
 * EditRootGroupAdapter.GroupParentViewHolder and releases them in unbind. All four must be
 * TextViews in the bound layout, or the lookup throws.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditRootGroupAdapter$GroupParentViewHolder_ViewBinding<T extends EditRootGroupAdapter.GroupParentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditRootGroupAdapter$GroupParentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, "field 'parentTitle'", TextView.class);
    target.parentTotal = Utils.findRequiredViewAsType(source, R.id.parent_total, "field 'parentTotal'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since the first call set target to null after clearing the
    // four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.parentTitle = null;
    target.parentTotal = null;
    target.editBtn = null;
    target.delBtn = null;

    this.target = null;
  }
}
