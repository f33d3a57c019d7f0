/*
 * Connects the page's annotated view fields, including the pull-to-refresh frame, to views looked
 * up by id under the given root, and clears them on unbind. findRequiredViewAsType throws when an
 * id is missing or the view has another type, so a layout mismatch fails during binding. unbind
 * nulls each field and then the target, and a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.comment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.ptr.PtrClassicFrameLayout;

public class AllCommentPage_ViewBinding<T extends AllCommentPage> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public AllCommentPage_ViewBinding(T target, View source) {
    this.target = target;

    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.colorProgressbar = Utils.findRequiredViewAsType(source, R.id.color_progressbar, "field 'colorProgressbar'", ProgressBar.class);
    target.colorPercent = Utils.findRequiredViewAsType(source, R.id.color_percent, "field 'colorPercent'", TextView.class);
    target.bugProgressbar = Utils.findRequiredViewAsType(source, R.id.bug_progressbar, "field 'bugProgressbar'", ProgressBar.class);
    target.bugPercent = Utils.findRequiredViewAsType(source, R.id.bug_percent, "field 'bugPercent'", TextView.class);
    target.weightProgressbar = Utils.findRequiredViewAsType(source, R.id.weight_progressbar, "field 'weightProgressbar'", ProgressBar.class);
    target.weightPercent = Utils.findRequiredViewAsType(source, R.id.weight_percent, "field 'weightPercent'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allComment = null;
    target.totalOrder = null;
    target.commentList = null;
    target.mPtrFrame = null;
    target.colorProgressbar = null;
    target.colorPercent = null;
    target.bugProgressbar = null;
    target.bugPercent = null;
    target.weightProgressbar = null;
    target.weightPercent = null;
    target.totalRate = null;
    target.productRate = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
