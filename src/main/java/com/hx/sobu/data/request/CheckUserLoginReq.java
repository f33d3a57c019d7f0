/*
 * Tests whether the saved session is still valid by fetching the address list and ignoring its
 * data. It then either logs out or logs in to IM. The work starts in the constructor.
 */
package com.hx.sobu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.chat.ImHelper;
import com.hx.sobu.data.params.GetListParams;
import com.hx.sobu.data.response.addresslistresp.AddressListResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserLoginReq {

    public CheckUserLoginReq(final Context context) {
        checkLogin(context);
    }

    private void checkLogin(final Context context) {
        App.apiService.getAddressList(new Gson().toJson(new GetListParams(context))).enqueue(new Callback<AddressListResp>() {
            @Override
            public void onResponse(Call<AddressListResp> call, Response<AddressListResp> response) {
                // Closes any DialogUtil loading dialog; this class shows none itself.
                DialogUtil.dismissDialogSafely();

                // A null body does nothing: there is no logout and no IM login.
                if (response.body() != null) {
                    if (response.body().getStatus() == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.logout2(context);
                    } else {
                        ImHelper.loginIm(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressListResp> call, Throwable t) {
                // A network failure is not treated as an expired session, so the IM login still
                // goes ahead.
                DialogUtil.dismissDialogSafely();
                ImHelper.loginIm(context);
            }
        });
    }

}
