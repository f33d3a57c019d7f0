/*
 * Top-level reply that adds a "result" object, parsed into this package's Result type, to the
 * fields inherited from BaseResponse.
 */
package com.hx.sobu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetUserBalanceResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
