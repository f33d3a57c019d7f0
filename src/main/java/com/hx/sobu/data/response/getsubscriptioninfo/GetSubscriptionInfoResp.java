/*
 * Binds the reply's "result" object to a Result, adding to whatever BaseResponse maps. The result
 * field is null when that key is absent.
 */
package com.hx.sobu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetSubscriptionInfoResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
