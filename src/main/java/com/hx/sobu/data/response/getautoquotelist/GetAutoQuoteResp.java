/*
 * Adds the auto-quote payload, parsed from the result key, to BaseResponse; getResult returns null
 * if that key is absent.
 */
package com.hx.sobu.data.response.getautoquotelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetAutoQuoteResp extends BaseResponse {
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
