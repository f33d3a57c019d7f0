/*
 * Gson wrapper that extends BaseResponse; result holds a Result whose data list holds the past
 * failure reasons.
 */
package com.hx.sobu.data.response.getcerthistoryfailreason;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetCertHistoryFailReasonResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
