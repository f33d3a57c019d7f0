/*
 * Gson response that adds the object under JSON key result to the shared base response fields;
 * getResult returns null when that key is absent.
 */
package com.hx.sobu.data.response.ishaveaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class IsHaveAddressResp extends BaseResponse {
    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
