/*
 * Fetches an IM token as soon as it is constructed, saves it through AppSession.setUserId, and
 * then logs in to IM. Non-success statuses show the server message, and login expiry also logs
 * out.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.chat.ImHelper;
import com.hx.sobu.data.response.getchattokenresp.GetChatTokenResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTIMTokenReq {

    public GetTIMTokenReq(Context context) {
        requestImToken(context);
    }

    private void requestImToken(final Context context){
        App.apiService.getImToken(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<GetChatTokenResp>() {
            @Override
            public void onResponse(Call<GetChatTokenResp> call, Response<GetChatTokenResp> response) {
                if (response.body() == null) {
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        String imToken = response.body().getResult().getImToken();
                        // A null or empty token skips both the save and the IM login, and shows no
                        // message.
                        if (imToken != null && !imToken.isEmpty()) {
                            // The token is saved before loginIm is called.
                            AppSession.setUserId(imToken);
                            ImHelper.loginIm(context);
                        }
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetChatTokenResp> call, Throwable t) {
                // Failures are only reported, under "User/get_im_token", with no toast and no IM
                // login.
                new ErrorReporter(context, "User/get_im_token", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

}
