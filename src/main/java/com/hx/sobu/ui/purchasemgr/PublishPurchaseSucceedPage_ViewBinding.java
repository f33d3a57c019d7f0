/*
 * Wires PublishPurchaseSucceedPage's bound fields to views in the source layout and routes clicks
 * on view_my_purchase, go_to_open and go_to_found to target.onViewClicked. The three clickable
 * views are also kept here so unbind can detach their listeners before dropping the target.
 */
package com.hx.sobu.ui.purchasemgr;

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
import com.talvetec.common.widget.MyGridView;

public class PublishPurchaseSucceedPage_ViewBinding<T extends PublishPurchaseSucceedPage> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener each view was given.
   */
  private View viewMyPurchaseView;
  private View goToOpenView;
  private View goToFoundView;

  @UiThread
  public PublishPurchaseSucceedPage_ViewBinding(final T target, View source) {
    this.target = target;

    // scroll_view is a plain View field, so no type check is needed.
    target.scroll_view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.succeedImg = Utils.findRequiredViewAsType(source, R.id.succeed_img, "field 'succeedImg'", ImageView.class);
    View view;
    // Found untyped first so the same View can both be cast into the field and receive the
    // listener; the message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.view_my_purchase, "field 'viewMyPurchase' and method 'onViewClicked'");
    target.viewMyPurchase = Utils.castView(view, R.id.view_my_purchase, "field 'viewMyPurchase'", TextView.class);
    viewMyPurchaseView = view;
    // ButterKnife's debouncing listener drops further clicks until a posted re-enable runs, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seeLayout = Utils.findRequiredViewAsType(source, R.id.see_layout, "field 'seeLayout'", LinearLayout.class);
    target.recomendShop = Utils.findRequiredViewAsType(source, R.id.recomend_shop, "field 'recomendShop'", MyGridView.class);
    target.openNotice = Utils.findRequiredViewAsType(source, R.id.open_notice, "field 'openNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_to_open, "field 'goToOpen' and method 'onViewClicked'");
    target.goToOpen = Utils.castView(view, R.id.go_to_open, "field 'goToOpen'", TextView.class);
    goToOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_found, "field 'goToFound' and method 'onViewClicked'");
    target.goToFound = Utils.castView(view, R.id.go_to_found, "field 'goToFound'", TextView.class);
    goToFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any required id is missing from the layout, the whole bind fails with an exception.
    target.rvRecommendSupplier = Utils.findRequiredViewAsType(source, R.id.rv_recomend_supplier, "field 'rvRecommendSupplier'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scroll_view = null;
    target.succeedImg = null;
    target.viewMyPurchase = null;
    target.seeLayout = null;
    target.recomendShop = null;
    target.openNotice = null;
    target.goToOpen = null;
    target.goToFound = null;
    target.rvRecommendSupplier = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // page reachable.
    viewMyPurchaseView.setOnClickListener(null);
    viewMyPurchaseView = null;
    goToOpenView.setOnClickListener(null);
    goToOpenView = null;
    goToFoundView.setOnClickListener(null);
    goToFoundView = null;

    this.target = null;
  }
}
