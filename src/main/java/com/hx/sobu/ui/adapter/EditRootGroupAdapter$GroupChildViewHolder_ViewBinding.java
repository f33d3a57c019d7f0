/*
 * Connects the title, count and arrow views of one child category row to an
 * EditRootGroupAdapter.GroupChildViewHolder and releases them in unbind. Each lookup throws if the
 * id is missing or the view has another type.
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

public class EditRootGroupAdapter$GroupChildViewHolder_ViewBinding<T extends EditRootGroupAdapter.GroupChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditRootGroupAdapter$GroupChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.subTotal = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'subTotal'", TextView.class);
    target.subArrow = Utils.findRequiredViewAsType(source, R.id.sub_arrow, "field 'subArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.subTitle = null;
    target.subTotal = null;
    target.subArrow = null;

    this.target = null;
  }
}
