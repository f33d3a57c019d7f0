/*
 * Shared Retrofit callback for calls returning BaseResponse: the loading dialog is dismissed on
 * every outcome, and the server message is toasted only when the reply carries a non-success
 * status.
 */
package com.hx.sobu.data;

import android.content.Context;
import android.widget.Toast;

import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseHandleCall implements Callback<BaseResponse> {
    private Context context;

    public BaseHandleCall(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        DialogUtil.dismissDialogSafely();
        // A null body, as with an HTTP error response, shows no toast; onFailure likewise shows
        // nothing.
        if (response.body() != null && response.body().getStatus() != AppConstants.STATUS_SUCCESS) {
            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
        DialogUtil.dismissDialogSafely();
    }
}
