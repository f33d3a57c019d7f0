/*
 * Gson wrapper that extends BaseResponse and keeps its payload under the result key; getResult
 * returns null if the key is absent.
 */
package com.hx.sobu.data.response.getauthstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetAuthStatusResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
