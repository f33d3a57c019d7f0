package com.hx.sobu.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * Binds the user-info page views and routes five tab rows to one onViewClicked. onViewClicked must
 * switch on the clicked view's id.
 */
public class UserInfoPage_ViewBinding<T extends UserInfoPage> implements Unbinder {
  protected T target;
  /**
   * The tab views are kept so unbind can detach their listeners. Those listeners hold the page
   * through target.
   */
  private View purchaseInfoTab;
  private View companyInfoTab;
  private View contactInfoTab;
  private View shopOnlineTab;
  private View factoryImgTab;

  @UiThread
  public UserInfoPage_ViewBinding(final T target, View source) {
    this.target = target;

    /**
     This view bind item for view to R.id.tv_attention
     */
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AppCompatTextView.class);
    /**
     This view bind item for view to R.id.tv_purchase_info
     */
    target.tvPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_info, "field 'tvPurchaseInfo'", AppCompatTextView.class);
    /**
     This view bind item for view to R.id.line_purchase_info
     */
    target.linePurchaseInfo = Utils.findRequiredView(source, R.id.line_purchase_info, "field 'linePurchaseInfo'");
    /**
     This view bind item for view to R.id.tv_company_info
     */
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", AppCompatTextView.class);
    /**
     This view bind item for view to R.id.line_company_info
     */
    target.lineCompanyInfo = Utils.findRequiredView(source, R.id.line_company_info, "field 'lineCompanyInfo'");
    /**
     This view bind item for view to R.id.tv_contact_info
     */
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_contact_info, "field 'tvContactInfo'", AppCompatTextView.class);
    /**
     This view bind item for view to R.id.line_contact_info
     */
    target.lineContactInfo = Utils.findRequiredView(source, R.id.line_contact_info, "field 'lineContactInfo'");
    /**
     This view bind item for view to R.id.recycler_shop
     */
    target.mRecyclershop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'mRecyclershop'", RecyclerView.class);
    /**
     This view bind item for method onViewClicked at ll_purchase_info_tab
     */
    purchaseInfoTab = Utils.findRequiredView(source, R.id.ll_purchase_info_tab, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // processed, so a fast double tap fires onViewClicked once.
    purchaseInfoTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View item) {
        target.onViewClicked(item);
      }
    });
    /**
     This view bind item for method onViewClicked at ll_company_info_tab
     */
    companyInfoTab = Utils.findRequiredView(source, R.id.ll_company_info_tab, "method 'onViewClicked'");
    companyInfoTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View item) {
        target.onViewClicked(item);
      }
    });
    /**
     This view bind item for method onViewClicked at ll_contact_info_tab
     */
    contactInfoTab = Utils.findRequiredView(source, R.id.ll_contact_info_tab, "method 'onViewClicked'");
    contactInfoTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View item) {
        target.onViewClicked(item);
      }
    });
    /**
     This view bind item for method onViewClicked at ll_shop_online
     */
    shopOnlineTab = Utils.findRequiredView(source, R.id.ll_shop_online, "method 'onViewClicked'");
    shopOnlineTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View item) {
        target.onViewClicked(item);
      }
    });
    /**
     This view bind item for method onViewClicked at ll_factory_img
     */
    factoryImgTab = Utils.findRequiredView(source, R.id.ll_factory_img, "method 'onViewClicked'");
    factoryImgTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View item) {
        target.onViewClicked(item);
      }
    });
  }

  /**
   * Fields are nulled and each click listener is removed before the views are dropped. Calling
   * unbind twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvAttention = null;
    target.tvPurchaseInfo = null;
    target.linePurchaseInfo = null;
    target.tvCompanyInfo = null;
    target.lineCompanyInfo = null;
    target.tvContactInfo = null;
    target.lineContactInfo = null;
    target.mRecyclershop = null;
    // The listener is detached before the field is nulled. Afterwards the field can no longer
    // reach the view.
    purchaseInfoTab.setOnClickListener(null);
    purchaseInfoTab = null;
    companyInfoTab.setOnClickListener(null);
    companyInfoTab = null;
    contactInfoTab.setOnClickListener(null);
    contactInfoTab = null;
    shopOnlineTab.setOnClickListener(null);
    shopOnlineTab = null;
    factoryImgTab.setOnClickListener(null);
    factoryImgTab = null;
    this.target = null;
    
  }
}
