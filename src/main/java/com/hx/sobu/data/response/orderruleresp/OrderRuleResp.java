/*
 * Response body that adds the JSON "result" object to what the BaseResponse superclass parses;
 * getResult is null when that key is missing.
 */
package com.hx.sobu.data.response.orderruleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class OrderRuleResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
