/*
 * Gson wrapper that extends BaseResponse; result holds a Result whose data key carries the
 * business card Data.
 */
package com.hx.sobu.data.response.getbusinesscardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class GetBusinessCardInfoResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
