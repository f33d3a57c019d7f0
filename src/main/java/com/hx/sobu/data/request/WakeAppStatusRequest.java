/*
 * Reports a wake-up event with its channel, activity and chain ids as soon as it is constructed,
 * and ignores the outcome. Both callbacks are empty, so neither a reply nor a failure has any
 * effect.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.params.WakeAppStatusParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 唤醒引流
 */

public class WakeAppStatusRequest {
    public WakeAppStatusRequest(Context context, int channel_id, int activity_id, String chain_id, String outside_chain_id){
        reportWakeAppStatus(context, channel_id,  activity_id,  chain_id, outside_chain_id);
    }

    private void reportWakeAppStatus(Context context, int channel_id, int activity_id, String chain_id, String outside_chain_id){
        // The user id falls back in order: first the logged-in user's uid, then the string
        // EventTracker has stored under the uid key, then "0" when that is null or empty. For
        // example, with no session and nothing stored, "0" is sent.
        String user_id;
        if (AppSession.currentUser != null) {
            user_id = AppSession.currentUser.getUid() + "";
        } else {
            user_id = EventTracker.getString(context, "com.hx.sobu.uid");
        }
        if (TextUtils.isEmpty(user_id)) {
            user_id = "0";
        }

        WakeAppStatusParams param = new WakeAppStatusParams(channel_id, activity_id, chain_id, outside_chain_id, user_id);
        App.apiService.wakeApp(new Gson().toJson(param)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }
}
