/*
 * Funding list reply that binds both a nested result object and a top-level int total beside
 * BaseResponse's keys; total is 0 when missing and result null when absent.
 */
package com.hx.sobu.data.response.fundinglistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class FundingListResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    @SerializedName("total")
    @Expose
    private int total;

    public Result getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }
}
