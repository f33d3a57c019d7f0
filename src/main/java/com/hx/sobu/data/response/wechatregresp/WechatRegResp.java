/*
 * The top-level reply adds to BaseResponse the "result" object, parsed by Gson into this package's
 * Result. It is null when the key is missing.
 */
package com.hx.sobu.data.response.wechatregresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class WechatRegResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
