/*
 * Fetches user-info records for a list of ids over the app's API and shows them in a list held by
 * datas and refreshed through adapter. loadUserInfoList sends the request asynchronously. Its
 * callback turns error statuses into toasts, and ends the session on an expired token. On success
 * it passes the result's data to updateList, which replaces the list contents and notifies the
 * adapter.
 */
package com.hx.sobu.ui.share;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.GetUserInfoListParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcontactresp.Datum;
import com.hx.sobu.data.response.getuserinfolistresp.GetUserInfoListResp;
import com.hx.sobu.ui.adapter.SpecialAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentPage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_page);
    }


    private void loadUserInfoList(List<Integer> id) {
        // The id list is serialized to JSON, and that string is placed inside the param, which is
        // then serialized again as the request body; ids [3, 7] therefore travel as the string
        // "[3,7]" nested inside the outer JSON.
        GetUserInfoListParam param = new GetUserInfoListParam(pageContext,new Gson().toJson(id));
        App.apiService.getUserInfoList(new Gson().toJson(param)).enqueue(new Callback<GetUserInfoListResp>() {
            @Override
            public void onResponse(Call<GetUserInfoListResp> call, Response<GetUserInfoListResp> response) {
                // Retrofit on Android delivers this callback on the main thread, so toasts are
                // shown directly here.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        // A success status with no result leaves the current list as it was.
                        if (response.body().getResult() != null) {
                            updateList(response.body().getResult().getData());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<GetUserInfoListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // A failure with no HTTP response is reported with the endpoint path and the full
                // stack trace.
                new ErrorReporter(pageContext, "User/get_user_info_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }
    List<Datum> datas =new ArrayList<>();
    SpecialAdapter adapter;
    private void updateList(List<Datum> slatest_page) {
        // The list is cleared before adding, so each successful response shows only its own data.
        // A null data list makes addAll throw after the clear has already run.
        datas.clear();

        datas.addAll(slatest_page);
        adapter.notifyDataSetChanged();
    }
}
