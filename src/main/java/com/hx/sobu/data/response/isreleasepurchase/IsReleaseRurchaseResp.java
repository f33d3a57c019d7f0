/*
 * Gson response whose result key maps to the release-purchase Result; getResult returns null when
 * the key is absent.
 */
package com.hx.sobu.data.response.isreleasepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class IsReleaseRurchaseResp extends BaseResponse {
    @Expose
    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }
}
