/*
 * Extends BaseResponse with the safe-price content result, which Gson parses from the result key
 * into safepricecontent.Result.
 */
package com.hx.sobu.data.response.safepricecontent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class SafePriceContentResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
