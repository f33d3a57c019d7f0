/*
 * Connects ProductNewGroupPage's annotated fields to views found under a source view, and routes
 * taps on new_group, edit_group, manage_cat_layout and add_tag to the page's onClick. The
 * constructor also keeps each clickable view in a field of its own so that unbind can remove the
 * listeners later. unbind then clears every field and may run only once.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ProductNewGroupPage_ViewBinding<T extends ProductNewGroupPage> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View view2131692247;

  private View view2131692248;

  private View view2131692263;

  private View view2131691369;

  @UiThread
  public ProductNewGroupPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field.
    target.mGroupList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mGroupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_group, "field 'mNewGroup' and method 'onClick'");
    target.mNewGroup = Utils.castView(view, R.id.new_group, "field 'mNewGroup'", TextView.class);
    view2131692247 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and
    // re-enabled on the next frame, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_group, "field 'mEditGroup' and method 'onClick'");
    target.mEditGroup = Utils.castView(view, R.id.edit_group, "field 'mEditGroup'", TextView.class);
    view2131692248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
    target.newAndEditBar = Utils.findRequiredViewAsType(source, R.id.new_and_edit_bar, "field 'newAndEditBar'", LinearLayout.class);
    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manage_cat_layout, "field 'manageCatLayout' and method 'onClick'");
    target.manageCatLayout = Utils.castView(view, R.id.manage_cat_layout, "field 'manageCatLayout'", LinearLayout.class);
    view2131692263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'addTag' and method 'onClick'");
    target.addTag = Utils.castView(view, R.id.add_tag, "field 'addTag'", TextView.class);
    view2131691369 = view;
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
    // A second call throws here instead of failing later on the already null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupList = null;
    target.mNewGroup = null;
    target.mEditGroup = null;
    target.mLayoutNoData = null;
    target.newAndEditBar = null;
    target.complete = null;
    target.manageCatLayout = null;
    target.addTag = null;

    // Removing each listener drops its reference to target, so views that outlive the page don't
    // keep it reachable.
    view2131692247.setOnClickListener(null);
    view2131692247 = null;
    view2131692248.setOnClickListener(null);
    view2131692248 = null;
    view2131692263.setOnClickListener(null);
    view2131692263 = null;
    view2131691369.setOnClickListener(null);
    view2131691369 = null;

    this.target = null;
  }
}
