/*
 * Connects `SearchPage`'s annotated view fields to views looked up by id in the given source
 * hierarchy. It also sends clicks on the clear, cancel and clear-history views to
 * `SearchPage.onClick`. The constructor fills every field and attaches the listeners. `unbind`
 * reverses both and can run only once, because it nulls `target`.
 */
package com.hx.sobu.ui.search;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;

public class SearchPage_ViewBinding<T extends SearchPage> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so `unbind` can detach their listeners after the target's
   * own fields have been nulled.
   */
  private View clearView;

  private View cancelView;

  private View clearHistoryView;

  @UiThread
  public SearchPage_ViewBinding(final T target, View source) {
    this.target = target;
    // The required lookups throw if the id is missing from the source or the view has the wrong
    // type, so a layout without one of these ids fails at bind time.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    View clearRef = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(clearRef, R.id.clear, "field 'clear'", TextView.class);
    clearView = clearRef;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. The same page method handles all three views and tells them apart by id.
    clearRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View cancelRef = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(cancelRef, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = cancelRef;
    cancelRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View clearHistoryRef = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(clearHistoryRef, R.id.clear_history, "field 'clearHistory'", TextView.class);
    clearHistoryView = clearHistoryRef;
    clearHistoryRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", FlowLayout.class);
    target.tipStub = Utils.findRequiredViewAsType(source, R.id.tip_stub, "field 'tipStub'", ViewStub.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recent_layout, "field 'recentLayout'", LinearLayout.class);
    target.resultFragment = Utils.findRequiredViewAsType(source, R.id.result_fragment, "field 'resultFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls `target` at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editSearch = null;
    target.clear = null;
    target.cancel = null;
    target.clearHistory = null;
    target.tagLayout = null;
    target.tipStub = null;
    target.recentLayout = null;
    target.resultFragment = null;

    // Listeners are removed so the released views no longer hold the page through the anonymous
    // click handlers.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    this.target = null;
  }
}
