/*
 * Sends a fast-arrival request for one order as soon as it is constructed. On success it shows the
 * server message and returns the same order id through FastArrivalCallback. The two margin
 * statuses open a dialog that leads to MarginPage. A login-expired status logs out, and other
 * statuses show the server message.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.BaseOrderParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastArrivalReq extends BaseReq {

    /**
     * The success branch calls this without a null check.
     */
    private FastArrivalCallback listener;

    public interface FastArrivalCallback {
        void onResult(String id);
    }

    /**
     * orderId is captured by the callback and handed back unchanged on success.
     */
    public FastArrivalReq(Context context, final String orderId, final FastArrivalCallback callback) {
        super(context);
        listener = callback;
        requestFastArrival(orderId);
    }

    private void requestFastArrival(final String orderId) {
        App.apiService.fastArrival(new Gson().toJson(new BaseOrderParams(getContext(), orderId))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // The server message is shown before the callback runs.
                        showToast(response.body().getMsg());
                        listener.onResult(orderId);
                    } else if (status == AppConstants.STATUS_MARGIN_UNPAID) {
                        showMarginDialog(status, response.body().getMsg());
                    } else if (status == AppConstants.STATUS_MARGIN_INSUFFICIENT) {
                        showMarginDialog(status, response.body().getMsg());
                    } else {
                        // Unlike the margin cases, this branch logs out first and then shows the
                        // message.
                        if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getContext());
                        }
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "OrderInfo/fast_arrival", ThrowableUtil.getErrorInfo(t));
                // Closes any loading dialog shown through DialogUtil.
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Only a right button is set. Its label and action depend on whether type equals
     * STATUS_MARGIN_INSUFFICIENT. For example, that status opens MarginPage with the current
     * user's deduct margin as "deduct_margin", while STATUS_MARGIN_UNPAID opens MarginPage with no
     * extra.
     */
    public void showMarginDialog(final int type, String msg) {
        final IosDialog dialog = new IosDialog(getContext(), 2, msg);
        dialog.setRightButton(type == AppConstants.STATUS_MARGIN_INSUFFICIENT ? "去充值" : "去缴存", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                dialog.dismiss();
                if (type == AppConstants.STATUS_MARGIN_INSUFFICIENT) {
                    Intent intent = new Intent(getContext(), MarginPage.class);
                    intent.putExtra("deduct_margin", AppSession.currentUser.getDeductMargin());
                    getContext().startActivity(intent);
                } else {
                    getContext().startActivity(new Intent(getContext(), MarginPage.class));
                }
            }
        });
        dialog.show();
    }
}
