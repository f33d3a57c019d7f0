/*
 * Sends an offer's id to the server as soon as the object is built and reports the reply. The
 * constructor stores the callback and then calls requestOfferStatus. That method serializes
 * OfferParams to JSON and enqueues it through App.apiService, so the reply arrives later on
 * Retrofit's callback. Error statuses are shown as toasts through inherited helpers. Only a
 * success whose result has charge type 0 reaches the callback.
 */
package com.hx.sobu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.OfferParams;
import com.hx.sobu.data.response.wakeupresp.WakeUpResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferRequest extends BaseReq {
    /**
     * Assigned in the constructor before the request is enqueued, so it is in place when the reply
     * arrives.
     */
    private OfferCallback listener;

    public OfferRequest(Context context, int offer_id, OfferCallback listener) {
        super(context);
        this.listener = listener;
        requestOfferStatus(offer_id);
    }

    private void requestOfferStatus(final int offer_id) {
        OfferParams param = new OfferParams(getContext(), offer_id);
        App.apiService.submitWakeUp(new Gson().toJson(param)).enqueue(new Callback<WakeUpResp>() {
            @Override
            public void onResponse(Call<WakeUpResp> call, Response<WakeUpResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getContext());
                        }
                    } else if (response.body().getResult().getCharge_type() == 0) {
                        listener.onResult(offer_id, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<WakeUpResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                new ErrorReporter(getContext(), "OrderInfo/fast_arrival", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    public interface OfferCallback {
        void onResult(int id, String msg);
    }
}
