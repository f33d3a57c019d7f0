package com.hx.sobu.data.response.createonepriceorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class CreateOnePriceOrderResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
