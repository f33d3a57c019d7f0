/*
 * ButterKnife binding for EditBasicInformationPageNew. The constructor looks up views in the
 * source root, stores nine of them in the page's fields, and routes clicks on seventeen views to
 * the page's single onClick. Each clickable view is also kept in a private field here, so unbind
 * can detach its listener before dropping it. unbind then nulls the page fields and the target,
 * and a second call throws.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;

public class EditBasicInformationPageNew_ViewBinding<T extends EditBasicInformationPageNew> implements Unbinder {
  /**
   * The page whose fields and onClick are wired here. It is null after unbind.
   */
  protected T target;

  /**
   * These private view fields exist so unbind can reach each clickable view again. The page itself
   * keeps no field for twelve of them, so these are their only references.
   */
  private View mainProductView;

  private View onlineShopView;

  private View twoImgView;

  private View secondImgView;

  private View firstImgView;

  private View descView;

  private View addIdentityView;

  private View changeIdentityTypeView;

  private View mainProductInputView;

  private View addFirstImgView;

  private View addOnlineShopView;

  private View addBrandWebsiteView;

  private View brandWebsiteView;

  private View addTwoImgView;

  private View addSecondImgView;

  private View industryLayoutView;

  private View addIndustryView;

  @UiThread
  public EditBasicInformationPageNew_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable: each lookup overwrites it before the view is stored and given a listener.
    View view;
    // Views that are only fields use a single typed lookup. A missing id or a wrong class throws
    // an error quoting the description string.
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    target.tvRoleType = Utils.findRequiredViewAsType(source, R.id.tv_role_type, "field 'tvRoleType'", AppCompatTextView.class);
    target.tagIndustryLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_industry, "field 'tagIndustryLayout'", FlowLayout.class);
    // Views that are both a field and a click source are found untyped first and then cast, so one
    // lookup serves both uses. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_main_product, "field 'tvMainProduct' and method 'onClick'");
    target.tvMainProduct = Utils.castView(view, R.id.tv_main_product, "field 'tvMainProduct'", AppCompatTextView.class);
    mainProductView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps on any debounced view until a
    // re-enable posted to the main thread runs, then forwards the accepted tap through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, passing the clicked view as p0, which is
        // the only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_shop, "field 'tvOnlineShop' and method 'onClick'");
    target.tvOnlineShop = Utils.castView(view, R.id.tv_online_shop, "field 'tvOnlineShop'", AppCompatTextView.class);
    onlineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flowLayoutWebsite only holds content and gets no listener.
    target.flowLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.flow_layout_website, "field 'flowLayoutWebsite'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_two_img, "field 'tvTwoImg' and method 'onClick'");
    target.tvTwoImg = Utils.castView(view, R.id.tv_two_img, "field 'tvTwoImg'", AppCompatTextView.class);
    twoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_img, "field 'tvSecondImg' and method 'onClick'");
    target.tvSecondImg = Utils.castView(view, R.id.tv_second_img, "field 'tvSecondImg'", AppCompatTextView.class);
    secondImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_img, "field 'tvFirstImg' and method 'onClick'");
    target.tvFirstImg = Utils.castView(view, R.id.tv_first_img, "field 'tvFirstImg'", AppCompatTextView.class);
    firstImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only, marked "method 'onClick'" in the description,
    // and the page gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'onClick'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_identity, "method 'onClick'");
    addIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_identity_type, "method 'onClick'");
    changeIdentityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_product_input, "method 'onClick'");
    mainProductInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_first_img, "method 'onClick'");
    addFirstImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_online_shop, "method 'onClick'");
    addOnlineShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_brand_website, "method 'onClick'");
    addBrandWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The brand-website text and its add button are separate views, each with its own listener,
    // but both reach the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_brand_website, "method 'onClick'");
    brandWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_two_img, "method 'onClick'");
    addTwoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_second_img, "method 'onClick'");
    addSecondImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The industry row and the add-industry view below are two distinct click sources sharing the
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
    industryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_industry, "method 'onClick'");
    addIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Page fields are cleared first, while the views themselves stay in the hierarchy.
    target.scoreProgressbar = null;
    target.tvRoleType = null;
    target.tagIndustryLayout = null;
    target.tvMainProduct = null;
    target.tvOnlineShop = null;
    target.flowLayoutWebsite = null;
    target.tvTwoImg = null;
    target.tvSecondImg = null;
    target.tvFirstImg = null;

    // Detaching each listener drops the anonymous class's capture of target, so a view that
    // outlives unbind no longer reaches the page.
    mainProductView.setOnClickListener(null);
    mainProductView = null;
    onlineShopView.setOnClickListener(null);
    onlineShopView = null;
    twoImgView.setOnClickListener(null);
    twoImgView = null;
    secondImgView.setOnClickListener(null);
    secondImgView = null;
    firstImgView.setOnClickListener(null);
    firstImgView = null;
    descView.setOnClickListener(null);
    descView = null;
    addIdentityView.setOnClickListener(null);
    addIdentityView = null;
    changeIdentityTypeView.setOnClickListener(null);
    changeIdentityTypeView = null;
    mainProductInputView.setOnClickListener(null);
    mainProductInputView = null;
    addFirstImgView.setOnClickListener(null);
    addFirstImgView = null;
    addOnlineShopView.setOnClickListener(null);
    addOnlineShopView = null;
    addBrandWebsiteView.setOnClickListener(null);
    addBrandWebsiteView = null;
    brandWebsiteView.setOnClickListener(null);
    brandWebsiteView = null;
    addTwoImgView.setOnClickListener(null);
    addTwoImgView = null;
    addSecondImgView.setOnClickListener(null);
    addSecondImgView = null;
    industryLayoutView.setOnClickListener(null);
    industryLayoutView = null;
    addIndustryView.setOnClickListener(null);
    addIndustryView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
