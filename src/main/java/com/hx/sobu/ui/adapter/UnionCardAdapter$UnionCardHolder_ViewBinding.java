/*
 * Binds the icon, name and delete views of a UnionCardHolder from a row view and clears them on
 * unbind. The constructor throws if any required id is missing or has the wrong view type. unbind
 * nulls all three fields and the target, so calling it a second time throws IllegalStateException.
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

public class UnionCardAdapter$UnionCardHolder_ViewBinding<T extends UnionCardAdapter.UnionCardHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnionCardAdapter$UnionCardHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mLblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'mLblName'", TextView.class);
    target.mImgDel = Utils.findRequiredViewAsType(source, R.id.imgDel, "field 'mImgDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIcon = null;
    target.mLblName = null;
    target.mImgDel = null;

    this.target = null;
  }
}
