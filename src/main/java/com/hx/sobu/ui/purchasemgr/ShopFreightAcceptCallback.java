/*
 * Handles the shop-freight-settings reply before a purchase is accepted on PurchaseDetailPage. A
 * freight switch of 1 accepts at once. Any other value first shows a confirmation dialog with the
 * buyer's fixed shipping amount. Errors are shown as toasts, and an invalid token logs the user
 * out. onConfirmClicked dismisses the dialog and accepts, using the page held in the shared field.
 */
package com.hx.sobu.ui.purchasemgr;

import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.shopfreightresp.ShopFreightResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShopFreightAcceptCallback
  implements Callback<ShopFreightResp>
{
  final PurchaseDetailPage page;

  ShopFreightAcceptCallback(PurchaseDetailPage page) {
    this.page = page;
  }
  
  @Override
  public void onFailure(Call<ShopFreightResp> call, Throwable throwable)
  {
    // Unlike the error statuses in onResponse, a failed call never logs the user out.
    page.showToastById(R.string.onFailure_hint);
    new ErrorReporter(page, "Freight/get_shop_freight_setting", ThrowableUtil.format(throwable));
  }
  
  @Override
  public void onResponse(Call<ShopFreightResp> call, Response<ShopFreightResp> response)
  {
    if (response.body() == null) {
      page.showToastById(R.string.response_body_null);
      return;
    }
    int status = response.body().getStatus();
    if (status != AppConstants.STATUS_SUCCESS)
    {
      page.showToast(response.body().getMsg());
      if (status == AppConstants.STATUS_TOKEN_INVALID) {
        AppSession.logout2(page.pageContext);
      }
    }
    else
    {
      int freightSwitch = response.body().getResult().getFreightSwitch();
      response.body().getResult().getSelfTake();
      if (freightSwitch == 1)
      {
        page.acceptPurchase();
      }
      else
      {
        // The amount comes from page.detail, so detail must already be loaded when this reply
        // arrives.
        IosDialog dialog = new IosDialog(page.pageContext, 2, "采购商支付运费¥" + page.detail.getFixed_ship_amount() + ",剩余运费将由供应商支付，确认接单吗？");
        // The accept button's listener is built from this callback through
        // ShopFreightAcceptConfirmListener.wrap.
        dialog.setRightButton("接单", ShopFreightAcceptConfirmListener.wrap(this));
        dialog.show();
      }
    }
  }
  
  final void onConfirmClicked(IosDialog dialog, View view)
  {
    // Closes the dialog before accepting, so the accept step does not run behind an open
    // confirmation.
    dialog.dismiss();
    page.acceptPurchase();
  }
}
