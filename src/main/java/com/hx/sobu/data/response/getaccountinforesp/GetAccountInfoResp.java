/*
 * Adds the "result" object of the account-info reply to BaseResponse; getResult returns it, or
 * null when the key is missing.
 */
package com.hx.sobu.data.response.getaccountinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetAccountInfoResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
