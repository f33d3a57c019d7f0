/*
 * Binds the share dialog's four LinearLayout entries by id and gives each a debounced click
 * listener. The listener passes the clicked view to onViewClicked, which switches on its id. The
 * views are also kept here so unbind can detach their listeners.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ShareSucceedFragment_ViewBinding<T extends ShareSucceedFragment> implements Unbinder {
  protected T target;

  private View recentView;

  private View friendView;

  private View wechatView;

  private View movementView;

  @UiThread
  public ShareSucceedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a LinearLayout; the message names the field for that error.
    view = Utils.findRequiredView(source, R.id.recent, "field 'recent' and method 'onViewClicked'");
    target.recent = Utils.castView(view, R.id.recent, "field 'recent'", LinearLayout.class);
    recentView = view;
    // Debouncing ignores repeated taps in quick succession, so a double tap does not open two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend, "field 'friend' and method 'onViewClicked'");
    target.friend = Utils.castView(view, R.id.friend, "field 'friend'", LinearLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onViewClicked'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.movement, "field 'movement' and method 'onViewClicked'");
    target.movement = Utils.castView(view, R.id.movement, "field 'movement'", LinearLayout.class);
    movementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recent = null;
    target.friend = null;
    target.wechat = null;
    target.movement = null;

    // Listeners are removed so the kept views stop calling into the released fragment.
    recentView.setOnClickListener(null);
    recentView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    movementView.setOnClickListener(null);
    movementView = null;

    this.target = null;
  }
}
