/*
 * Connects the activity's annotated view fields to views looked up by id under the given root, and
 * clears them again on unbind. The constructor fetches every id with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type, so a layout lacking one of these ids fails at
 * binding rather than at first use. unbind nulls each field and then the stored target; a second
 * call finds target null and throws IllegalStateException.
 */
package com.hx.sobu.ui.comment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.hx.sobu.R;
import com.talvetec.common.widget.CustomRatingBar;

public class AllCommentFillGap2RecyclerViewPage_ViewBinding<T extends AllCommentFillGap2RecyclerViewPage> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public AllCommentFillGap2RecyclerViewPage_ViewBinding(T target, View source) {
    this.target = target;

    target.colorProgressbar = Utils.findRequiredViewAsType(source, R.id.color_progressbar, "field 'colorProgressbar'", ProgressBar.class);
    target.colorPercent = Utils.findRequiredViewAsType(source, R.id.color_percent, "field 'colorPercent'", TextView.class);
    target.bugProgressbar = Utils.findRequiredViewAsType(source, R.id.bug_progressbar, "field 'bugProgressbar'", ProgressBar.class);
    target.bugPercent = Utils.findRequiredViewAsType(source, R.id.bug_percent, "field 'bugPercent'", TextView.class);
    target.weightProgressbar = Utils.findRequiredViewAsType(source, R.id.weight_progressbar, "field 'weightProgressbar'", ProgressBar.class);
    target.weightPercent = Utils.findRequiredViewAsType(source, R.id.weight_percent, "field 'weightPercent'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    // The review list is looked up under R.id.scroll and cast to ObservableRecyclerView, so the
    // layout must use that view type for that id.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'commentList'", ObservableRecyclerView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.colorProgressbar = null;
    target.colorPercent = null;
    target.bugProgressbar = null;
    target.bugPercent = null;
    target.weightProgressbar = null;
    target.weightPercent = null;
    target.totalRate = null;
    target.productRate = null;
    target.commentList = null;
    target.allComment = null;
    target.totalOrder = null;
    target.headerBar = null;
    target.banner = null;

    // Cleared last, so any later call hits the check above.
    this.target = null;
  }
}
