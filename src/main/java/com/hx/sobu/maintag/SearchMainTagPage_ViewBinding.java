/*
 * Connects a SearchMainTagPage to its layout. The constructor finds each required view by id,
 * stores it in the page's matching field, and routes clicks on the clear, cancel, commit and
 * search bar views to the page's OnClick. The clickable views are also kept here, so unbind can
 * detach their listeners and drop every reference, after which the page's bound fields are null.
 */
package com.hx.sobu.maintag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SearchMainTagPage_ViewBinding<T extends SearchMainTagPage> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View clearView;

  private View cancelView;

  private View commitView;

  private View searchBarView;

  @UiThread
  public SearchMainTagPage_ViewBinding(T target, View source) {
    this.target = target;

    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    View clearView = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'OnClick'");
    target.clear = Utils.castView(clearView, R.id.clear, "field 'clear'", TextView.class);
    this.clearView = clearView;
    // The debouncing listener ignores further clicks that come in quick succession after the first
    // one.
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    View cancelView = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'OnClick'");
    target.cancel = Utils.castView(cancelView, R.id.cancel, "field 'cancel'", TextView.class);
    this.cancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    View commitView = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'OnClick'");
    target.tv_commit = Utils.castView(commitView, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    this.commitView = commitView;
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.viewNoData = Utils.findRequiredView(source, R.id.lblNoData, "field 'viewNoData'");
    // The search bar has no field on the page; it is looked up only to attach the click handler.
    View searchBarView = Utils.findRequiredView(source, R.id.search_bar, "method 'OnClick'");
    this.searchBarView = searchBarView;
    searchBarView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edit_search = null;
    target.clear = null;
    target.cancel = null;
    target.rv_search_result = null;
    target.tv_commit = null;
    target.viewNoData = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the page.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;

    this.target = null;
  }
}
