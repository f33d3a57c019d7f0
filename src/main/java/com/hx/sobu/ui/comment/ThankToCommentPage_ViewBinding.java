/*
 * Connects the layout's comment_list view to the page's commentList field and clears the field
 * again on unbind. A missing view makes the constructor throw, and a second unbind throws
 * IllegalStateException because target is nulled after the first call.
 */
package com.hx.sobu.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ThankToCommentPage_ViewBinding<T extends ThankToCommentPage> implements Unbinder {
  protected T target;

  @UiThread
  public ThankToCommentPage_ViewBinding(T target, View source) {
    this.target = target;

    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentList = null;

    this.target = null;
  }
}
