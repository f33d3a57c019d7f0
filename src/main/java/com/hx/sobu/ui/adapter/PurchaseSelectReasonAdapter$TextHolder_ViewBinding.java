/*
 * Wires a TextHolder to its row views. The constructor finds the text view and the selection icon
 * by id in the source view and assigns them to the holder; unbind clears both fields and drops the
 * holder.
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

public class PurchaseSelectReasonAdapter$TextHolder_ViewBinding<T extends PurchaseSelectReasonAdapter.TextHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PurchaseSelectReasonAdapter$TextHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_content = null;
    target.img_select = null;

    this.target = null;
  }
}
