/*
 * Binds the check box and delete text view of a LabelCustAdapter.ViewHolder by id when
 * constructed, and clears them in unbind.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class LabelCustAdapter$ViewHolder_ViewBinding<T extends LabelCustAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LabelCustAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when R.id.check is missing or is not a CheckBox, so a changed
    // label_item layout fails here.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del, "field 'del'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.check = null;
    target.del = null;

    this.target = null;
  }
}
