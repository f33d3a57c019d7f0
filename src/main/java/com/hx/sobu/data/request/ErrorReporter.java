package com.hx.sobu.data.request;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.data.params.UploadErrParams;
import com.hx.sobu.data.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a failed call to the server (Other/submit_error) as soon as it is constructed: the
 * endpoint or other tag in api_url and the error text in message. The report is fire-and-forget;
 * its own reply and failure are dropped, and it never throws into the caller's failure handling.
 */
public class ErrorReporter extends BaseReq {

    public ErrorReporter(Context context, String apiUrl, String message) {
        super(context);
        report(apiUrl, message);
    }

    private void report(String apiUrl, String message) {
        if (App.apiService == null) {
            return;
        }
        try {
            String params = new Gson().toJson(new UploadErrParams(getContext(), apiUrl, message));
            App.apiService.submitError(params).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                }
            });
        } catch (RuntimeException e) {
            Log.w("ErrorReporter", "report of " + apiUrl + " not sent", e);
        }
    }
}
