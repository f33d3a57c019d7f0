/*
 * Response wrapper whose result key Gson maps to a list of FootPrint records, and it inherits from
 * BaseResponse.
 */
package com.hx.sobu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import java.util.List;

public class FootPrintResp extends BaseResponse {

    /**
     * Left null if result is absent or null.
     */
    @SerializedName("result")
    @Expose
    private List<FootPrint> result;

    public List<FootPrint> getResult() {
        return result;
    }

    public void setResult(List<FootPrint> result) {
        this.result = result;
    }
}
