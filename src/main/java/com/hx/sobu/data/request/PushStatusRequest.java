/*
 * Reports a push setting to the server the moment it is constructed. Type and status go into
 * MarkStatusParams, which is serialized with Gson and enqueued on App.apiService. Only an expired
 * login is acted on, by toasting the server's message and logging out. Other replies, including a
 * null body, are ignored, and a transport failure is only passed to ErrorReporter.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.params.MarkStatusParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更新推送状态
 */

public class PushStatusRequest {
    /**
     * Kept so the asynchronous callbacks can toast, log out and report errors after the
     * constructor returns.
     */
    private Context context;

    public PushStatusRequest(Context context, int type, int status) {
        this.context = context;
        updatePushStatus(type, status);
    }

    private void updatePushStatus(int type, int status) {
        MarkStatusParams param = new MarkStatusParams(context, type, status);
        App.apiService.updatePushStats(new Gson().toJson(param)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS && status == AppConstants.STATUS_LOGIN_EXPIRED) {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        AppSession.logout2(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                new ErrorReporter(context, "Push/update_push_stats", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
}
