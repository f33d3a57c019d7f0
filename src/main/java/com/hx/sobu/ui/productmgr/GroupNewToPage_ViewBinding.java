/*
 * Connects GroupNewToPage's annotated fields to views found under the given source view. It also
 * routes clicks on cancel, sure and add_one_class to the page's onClick. The constructor does all
 * lookups at once, and each one throws if the id is missing or the view has the wrong type. The
 * three clickable views are kept in their own fields so unbind can remove their listeners after
 * clearing the page's fields.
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

public class GroupNewToPage_ViewBinding<T extends GroupNewToPage> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call then throws IllegalStateException.
   */
  protected T target;

  private View cancelView;

  private View sureView;

  private View addOneClassView;

  @UiThread
  public GroupNewToPage_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", TextView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'mLblTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks until its reset, posted to the main thread,
    // has run, so a fast double tap on confirm or cancel reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_one_class, "field 'addOneClass' and method 'onClick'");
    target.addOneClass = Utils.castView(view, R.id.add_one_class, "field 'addOneClass'", LinearLayout.class);
    addOneClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mLblTitle = null;
    target.mTitleLayout = null;
    target.mRecycleList = null;
    target.mCancel = null;
    target.mSure = null;
    target.layoutNoData = null;
    target.addOneClass = null;
    target.addTag = null;

    // Detaching the listeners stops these views from holding a reference back to the page through
    // the anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    addOneClassView.setOnClickListener(null);
    addOneClassView = null;
  }
}
