/*
 * Connects MarginPage's annotated fields and click handler to its layout. The constructor finds
 * each required view in source, stores typed views into the page's fields, and gives ten views a
 * debounced listener that forwards to target.onClick. Those view references are kept so unbind can
 * later null the page fields, detach every listener and drop the target. unbind must follow the
 * constructor once; a second call throws because target is already null.
 */
package com.hx.sobu.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class MarginPage_ViewBinding<T extends MarginPage> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind. unbind treats null here as "already
   * unbound".
   */
  protected T target;

  /**
   * Each view field holds the view that got a click listener, so unbind can detach it.
   * layout_withdrawal and margin_mask are kept only here because the page has no field for them.
   */
  private View viewCheckPrice1;

  private View viewCheckPrice2;

  private View viewCheckPrice3;

  private View viewImgBanner;

  private View viewTextNext;

  private View viewBtnBack;

  private View viewTextSkip;

  private View viewTextTopUp;

  private View viewLayoutWithdrawal;

  private View viewMarginMask;

  /**
   * Runs on the UI thread. findRequiredView throws when an id is missing from source, and its
   * description string names the field and method in that error.
   */
  @UiThread
  public MarginPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_price_1, "field 'checkPrice1' and method 'onClick'");
    target.checkPrice1 = view;
    viewCheckPrice1 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable post has
    // run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_2, "field 'checkPrice2' and method 'onClick'");
    target.checkPrice2 = view;
    viewCheckPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_3, "field 'checkPrice3' and method 'onClick'");
    target.checkPrice3 = view;
    viewCheckPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBanner, "field 'imgBanner' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.imgBanner = Utils.castView(view, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    viewImgBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are found and cast in one step and get no listener, so unbind only nulls their
    // fields.
    target.text_price_1 = Utils.findRequiredViewAsType(source, R.id.text_price_1, "field 'text_price_1'", TextView.class);
    target.text_price_2 = Utils.findRequiredViewAsType(source, R.id.text_price_2, "field 'text_price_2'", TextView.class);
    target.text_price_3 = Utils.findRequiredViewAsType(source, R.id.text_price_3, "field 'text_price_3'", TextView.class);
    target.text_activtiy_1 = Utils.findRequiredViewAsType(source, R.id.text_price_1_activity, "field 'text_activtiy_1'", TextView.class);
    target.text_activtiy_2 = Utils.findRequiredViewAsType(source, R.id.text_price_2_activity, "field 'text_activtiy_2'", TextView.class);
    target.text_activtiy_3 = Utils.findRequiredViewAsType(source, R.id.text_price_3_activity, "field 'text_activtiy_3'", TextView.class);
    target.text_recommend = Utils.findRequiredViewAsType(source, R.id.text_price_recommend, "field 'text_recommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onClick'");
    target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", TextView.class);
    viewTextNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMargin1 = Utils.findRequiredViewAsType(source, R.id.layout_margin_1, "field 'layoutMargin1'", LinearLayout.class);
    target.layoutMargin2 = Utils.findRequiredViewAsType(source, R.id.layout_margin_2, "field 'layoutMargin2'", LinearLayout.class);
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_skip, "field 'textSkip' and method 'onClick'");
    target.textSkip = Utils.castView(view, R.id.text_skip, "field 'textSkip'", TextView.class);
    viewTextSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_top_up, "field 'textTopUp' and method 'onClick'");
    target.textTopUp = Utils.castView(view, R.id.text_top_up, "field 'textTopUp'", TextView.class);
    viewTextTopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", AppCompatTextView.class);
    // Bound only for clicks; the description string mentions just the method because no page field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.layout_withdrawal, "method 'onClick'");
    viewLayoutWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as layout_withdrawal: click-only, with the view kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.margin_mask, "method 'onClick'");
    viewMarginMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Page fields are nulled first so the page no longer points at views from the layout.
    target.checkPrice1 = null;
    target.checkPrice2 = null;
    target.checkPrice3 = null;
    target.imgBanner = null;
    target.text_price_1 = null;
    target.text_price_2 = null;
    target.text_price_3 = null;
    target.text_activtiy_1 = null;
    target.text_activtiy_2 = null;
    target.text_activtiy_3 = null;
    target.text_recommend = null;
    target.textNext = null;
    target.layoutMargin1 = null;
    target.layoutMargin2 = null;
    target.textMargin = null;
    target.btnBack = null;
    target.textSkip = null;
    target.textTopUp = null;
    target.tvWithdrawTip = null;

    // Listeners are cleared on the kept views, which do not depend on the page fields just nulled,
    // so the stored listeners no longer hold the target page.
    viewCheckPrice1.setOnClickListener(null);
    viewCheckPrice1 = null;
    viewCheckPrice2.setOnClickListener(null);
    viewCheckPrice2 = null;
    viewCheckPrice3.setOnClickListener(null);
    viewCheckPrice3 = null;
    viewImgBanner.setOnClickListener(null);
    viewImgBanner = null;
    viewTextNext.setOnClickListener(null);
    viewTextNext = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTextSkip.setOnClickListener(null);
    viewTextSkip = null;
    viewTextTopUp.setOnClickListener(null);
    viewTextTopUp = null;
    viewLayoutWithdrawal.setOnClickListener(null);
    viewLayoutWithdrawal = null;
    viewMarginMask.setOnClickListener(null);
    viewMarginMask = null;

    // Clearing target marks the binding as finished for the check at the top.
    this.target = null;
  }
}
