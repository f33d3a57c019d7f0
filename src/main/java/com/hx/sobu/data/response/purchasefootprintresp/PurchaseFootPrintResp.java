/*
 * Adds the JSON "result" object, parsed into this package's Result type, to BaseResponse; the
 * field can only be read.
 */
package com.hx.sobu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class PurchaseFootPrintResp extends BaseResponse{

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
