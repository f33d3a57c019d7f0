/*
 * Connects BatchManagerPage's bound fields and its click handler to views in the page's layout.
 * The constructor looks up each required view in source and stores it in the target. For the
 * delete, shelve and move-to layouts it also installs a debouncing listener that forwards to
 * target.onClick. Those three views are kept so unbind can detach their listeners, null every
 * bound field and drop the target.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class BatchManagerPage_ViewBinding<T extends BatchManagerPage> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View delLayoutView;

  private View offShelvesView;

  private View groupToView;

  @UiThread
  public BatchManagerPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.mShelvesOnOff = Utils.findRequiredViewAsType(source, R.id.shelve_on_off, "field 'mShelvesOnOff'", TextView.class);
    target.mRecycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecycleList'", RecyclerView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.del_layout, "field 'mDelLayout' and method 'onClick'");
    target.mDelLayout = Utils.castView(view, R.id.del_layout, "field 'mDelLayout'", RelativeLayout.class);
    delLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_shelves_layout, "field 'mOffShelvesLayout' and method 'onClick'");
    target.mOffShelvesLayout = Utils.castView(view, R.id.off_shelves_layout, "field 'mOffShelvesLayout'", RelativeLayout.class);
    offShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_to_layout, "field 'mGroupToLayout' and method 'onClick'");
    target.mGroupToLayout = Utils.castView(view, R.id.group_to_layout, "field 'mGroupToLayout'", RelativeLayout.class);
    groupToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShelvesOnOff = null;
    target.mRecycleList = null;
    target.mSelectAll = null;
    target.mDelLayout = null;
    target.mOffShelvesLayout = null;
    target.mGroupToLayout = null;
    target.layoutNoData = null;

    // Listeners are cleared because each one holds the page through target; dropping them releases
    // that reference from the views.
    delLayoutView.setOnClickListener(null);
    delLayoutView = null;
    offShelvesView.setOnClickListener(null);
    offShelvesView = null;
    groupToView.setOnClickListener(null);
    groupToView = null;

    this.target = null;
  }
}
