/*
 * Industry response whose "result" is a JSON array, so Gson builds a list of Result entries
 * instead of a single object.
 */
package com.hx.sobu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import java.util.List;

public class GetPurchaserIndustryResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
