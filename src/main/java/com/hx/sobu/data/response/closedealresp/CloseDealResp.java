package com.hx.sobu.data.response.closedealresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class CloseDealResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
