/*
 * Connects the nine view fields of ActivitiesToPromoteDetailPage to views found by id under a
 * given root view, and clears them all again in unbind.
 */
package com.hx.sobu.ui.soubuactivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ActivitiesToPromoteDetailPage_ViewBinding<T extends ActivitiesToPromoteDetailPage> implements Unbinder {
  /**
   * The bound page; null once unbind has run.
   */
  protected T target;

  @UiThread
  public ActivitiesToPromoteDetailPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; the quoted field name labels
    // the error raised when it is missing or of another type.
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.activeName = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'activeName'", TextView.class);
    target.signUpTime = Utils.findRequiredViewAsType(source, R.id.sign_up_time, "field 'signUpTime'", TextView.class);
    target.activeStartTime = Utils.findRequiredViewAsType(source, R.id.active_start_time, "field 'activeStartTime'", TextView.class);
    target.activeEndTime = Utils.findRequiredViewAsType(source, R.id.active_end_time, "field 'activeEndTime'", TextView.class);
    target.activeRule = Utils.findRequiredViewAsType(source, R.id.active_rule, "field 'activeRule'", TextView.class);
    target.signIntroduce = Utils.findRequiredViewAsType(source, R.id.sign_introduce, "field 'signIntroduce'", TextView.class);
    target.startTimeYear = Utils.findRequiredViewAsType(source, R.id.start_time_year, "field 'startTimeYear'", TextView.class);
    target.endTimeYear = Utils.findRequiredViewAsType(source, R.id.end_time_year, "field 'endTimeYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the page's fields drops its references to the views.
    target.imgDetail = null;
    target.activeName = null;
    target.signUpTime = null;
    target.activeStartTime = null;
    target.activeEndTime = null;
    target.activeRule = null;
    target.signIntroduce = null;
    target.startTimeYear = null;
    target.endTimeYear = null;

    this.target = null;
  }
}
