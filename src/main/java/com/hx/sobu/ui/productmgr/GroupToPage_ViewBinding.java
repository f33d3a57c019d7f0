/*
 * Assigns the views that GroupToPage marks with @BindView from a source view hierarchy, and routes
 * clicks on cancel, sure and add_one_class to the page's onClick. Each required lookup throws with
 * a message naming the field if the view is missing or of the wrong type. unbind clears the fields
 * and the three click listeners and may run only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class GroupToPage_ViewBinding<T extends GroupToPage> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View viewCancel;

  private View viewSure;

  private View viewAddOneClass;

  @UiThread
  public GroupToPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", TextView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    // Looked up as a plain View first because it serves as both a field and a click source.
    // castView then checks the field type.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_one_class, "field 'addOneClass' and method 'onClick'");
    target.addOneClass = Utils.castView(view, R.id.add_one_class, "field 'addOneClass'", LinearLayout.class);
    viewAddOneClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mLblTitle = null;
    target.mTitleLayout = null;
    target.mRecycleList = null;
    target.mCancel = null;
    target.mSure = null;
    target.layoutNoData = null;
    target.addOneClass = null;
    target.addTag = null;

    // Removing the listeners drops the views' references to the target page.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewAddOneClass.setOnClickListener(null);
    viewAddOneClass = null;

    this.target = null;
  }
}
