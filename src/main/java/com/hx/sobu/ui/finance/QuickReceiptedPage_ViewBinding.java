/*
 * Connects QuickReceiptedPage's view fields and click handlers to a view tree, and undoes that
 * again. The constructor looks up each required id in source, casting it where the field has a
 * specific type, keeps the clickable views, and sets listeners that forward to onItemClick and
 * onViewClicked. unbind nulls the same fields and detaches the same listeners, and it works only
 * once per binding.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class QuickReceiptedPage_ViewBinding<T extends QuickReceiptedPage> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the following view fields are kept only so unbind can detach their listeners.
   */
  private View listviewView;

  private View canApplyView;

  private View applyRecordsView;

  private View backView;

  private View helpView;

  @UiThread
  public QuickReceiptedPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lblCanApply = Utils.findRequiredViewAsType(source, R.id.lblCanApply, "field 'lblCanApply'", TextView.class);
    target.lblApplyRecords = Utils.findRequiredViewAsType(source, R.id.lblApplyRecords, "field 'lblApplyRecords'", TextView.class);
    target.viewCanApply = Utils.findRequiredView(source, R.id.viewCanApply, "field 'viewCanApply'");
    target.viewApplyRecords = Utils.findRequiredView(source, R.id.viewApplyRecords, "field 'viewApplyRecords'");
    // One lookup serves both the listview field and its item-click handler, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the view, parent and row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.lblNoData = Utils.findRequiredViewAsType(source, R.id.lblNoData, "field 'lblNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCanApply, "method 'onViewClicked'");
    canApplyView = view;
    // DebouncingOnClickListener discards a click that arrives before the previous click has
    // finished being handled, so a quick double tap on a tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutApplyRecords, "method 'onViewClicked'");
    applyRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTitleHelp, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblCanApply = null;
    target.lblApplyRecords = null;
    target.viewCanApply = null;
    target.viewApplyRecords = null;
    target.listview = null;
    target.layoutNoData = null;
    target.imgNoData = null;
    target.lblNoData = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
    canApplyView.setOnClickListener(null);
    canApplyView = null;
    applyRecordsView.setOnClickListener(null);
    applyRecordsView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
