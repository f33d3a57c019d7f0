/*
 * Connects the view fields of ActivitiesSignDetailPage to views found by id under a given root
 * view, and clears them again in unbind.
 */
package com.hx.sobu.ui.soubuactivities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyListView;

public class ActivitiesSignDetailPage_ViewBinding<T extends ActivitiesSignDetailPage> implements Unbinder {
  /**
   * The bound page; null once unbind has run.
   */
  protected T target;

  @UiThread
  public ActivitiesSignDetailPage_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; the quoted field name labels
    // the error raised when it is missing or of another type.
    target.allList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'allList'", MyListView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.fail_cause = Utils.findRequiredViewAsType(source, R.id.fail_cause, "field 'fail_cause'", TextView.class);
    target.auth_msg = Utils.findRequiredViewAsType(source, R.id.auth_msg, "field 'auth_msg'", TextView.class);
    target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", TextView.class);
    target.textActivityDetail = Utils.findRequiredViewAsType(source, R.id.textActivityDetail, "field 'textActivityDetail'", TextView.class);
    target.text_product = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'text_product'", TextView.class);
    target.layoutProductList = Utils.findRequiredViewAsType(source, R.id.layoutProductList, "field 'layoutProductList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the page's fields drops its references to the views.
    target.allList = null;
    target.imgStatus = null;
    target.fail_cause = null;
    target.auth_msg = null;
    target.text_msg = null;
    target.textActivityDetail = null;
    target.text_product = null;
    target.layoutProductList = null;

    this.target = null;
  }
}
