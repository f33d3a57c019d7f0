/*
 * Binds PublishCommentPage's comment list and submit label to views found under the given source
 * view, and routes submit clicks to the page's onClick through a debouncing listener. unbind
 * clears those fields and the listener and can run only once; a second call throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PublishCommentPage_ViewBinding<T extends PublishCommentPage> implements Unbinder {
  protected T target;

  private View lblSubmitView;

  @UiThread
  public PublishCommentPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onClick'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    lblSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper

  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentList= null;
    target.lblSubmit= null;

    lblSubmitView.setOnClickListener(null);
    lblSubmitView= null;


    this.target = null;
  }
}
