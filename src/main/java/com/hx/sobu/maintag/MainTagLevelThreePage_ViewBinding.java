/*
 * Binds MainTagLevelThreePage's annotated fields to views found by id in the source view. Both the
 * select-all icon and the commit button route clicks to the page's OnClick. The two clickable
 * views are kept so unbind can detach their listeners before it clears every reference.
 */
package com.hx.sobu.maintag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MainTagLevelThreePage_ViewBinding<T extends MainTagLevelThreePage> implements Unbinder {
  protected T target;

  private View commitView;
  private View allSelectedView;

  @UiThread
  public MainTagLevelThreePage_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and it names the
    // field in the message.
    target.tvParentTags = Utils.findRequiredViewAsType(source, R.id.tv_parent_tags, "field 'tvParentTags'", TextView.class);
    target.ivAllSelected = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_all_selected, "field 'ivAllSelected' and method 'OnClick'"), R.id.iv_all_selected, "field 'ivAllSelected'", ImageView.class);
    allSelectedView = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly, so a double tap on
    // select-all toggles it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.tvCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'OnClick'"), R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // The commit button shares the same click handler and debounce, which guards against sending
    // the subscribe request twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvParentTags = null;
    target.ivAllSelected = null;
    target.rvTags = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from keeping the page reachable after unbinding.
    allSelectedView.setOnClickListener(null);
    allSelectedView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
