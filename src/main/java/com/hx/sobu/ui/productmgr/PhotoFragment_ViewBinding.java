/*
 * ButterKnife binding that, after the base binding, sets PhotoFragment.mDetailRecyclerView from
 * recycler_view; unbind nulls it after the base unbind.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.ui.specifics.BaseSpecificFragment_ViewBinding;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> extends BaseSpecificFragment_ViewBinding<T> {
  @UiThread
  public PhotoFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks recycler_view.
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDetailRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mDetailRecyclerView = null;
  }
}
