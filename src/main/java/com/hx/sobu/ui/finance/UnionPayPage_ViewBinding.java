/*
 * Binds UnionPayPage's views to its annotated fields. The constructor looks up each id in the
 * given source view and casts it to the field's type; unbind clears those same fields and the
 * stored target.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class UnionPayPage_ViewBinding<T extends UnionPayPage> implements Unbinder {
  protected T target;

  @UiThread
  public UnionPayPage_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and it names
    // the quoted field in its message.
    target.mLblOrderPrice = Utils.findRequiredViewAsType(source, R.id.lblOrderPirce, "field 'mLblOrderPrice'", TextView.class);
    target.mLblSumbit = Utils.findRequiredViewAsType(source, R.id.lblSubmit, "field 'mLblSumbit'", TextView.class);
    target.mLblAddCard = Utils.findRequiredViewAsType(source, R.id.lblAddCard, "field 'mLblAddCard'", TextView.class);
    target.mEditVCode = Utils.findRequiredViewAsType(source, R.id.editVCode, "field 'mEditVCode'", EditText.class);
    target.mLblGetVCode = Utils.findRequiredViewAsType(source, R.id.lblGetVCode, "field 'mLblGetVCode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLblOrderPrice = null;
    target.mLblSumbit = null;
    target.mLblAddCard = null;
    target.mEditVCode = null;
    target.mLblGetVCode = null;
    target.mListView = null;

    this.target = null;
  }
}
