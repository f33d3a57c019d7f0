/*
 * Loads the buy-subscribe tag list into AppSession.mainTags as soon as it is constructed, then
 * notifies an optional listener. Non-success statuses show the server message, and login expiry
 * also logs out.
 */
package com.hx.sobu.data.request;

import android.content.Context;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getmaintagresp.GetMainTagResp;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBuySubscribeTagListReq extends BaseReq {

    public interface TagListCallback {
        void onTagsLoaded();
    }

    /**
     * Stays null with the one-argument constructor, so a success then only updates the session.
     */
    private TagListCallback listener = null;

    public GetBuySubscribeTagListReq(Context context) {
        super(context);
        loadTagList();
    }

    public GetBuySubscribeTagListReq(Context context, TagListCallback callback) {
        super(context);
        listener = callback;
        loadTagList();
    }

    /**
     * Public, so a caller can reload. Each call sends a fresh BaseRequest with a new request id
     * and replaces mainTags on success.
     */
    public void loadTagList() {
        App.apiService.getBuySubscribeTagList(new Gson().toJson(new BaseRequest(getContext()))).enqueue(new Callback<GetMainTagResp>() {
            @Override
            public void onResponse(Call<GetMainTagResp> call, Response<GetMainTagResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        AppSession.mainTags = response.body().getResult().getData();
                        if (listener != null) {
                            // Called after mainTags is replaced, so the listener sees the new
                            // list.
                            listener.onTagsLoaded();
                        }
                    } else {
                        showToast(response.body().getMsg());
                        if(status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(getContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMainTagResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                // Reports the failure under the name "buy_subscribe_tag_list".
                new ErrorReporter(getContext(), "buy_subscribe_tag_list", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
