/*
 * Response envelope that adds a nested OrderResult, read from the JSON key result, to the fields
 * BaseResponse declares. The result stays null when that key is missing.
 */
package com.hx.sobu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

public class OrderResp extends BaseResponse {

    @SerializedName("result")
    @Expose
    private OrderResult result;

    public OrderResult getResult() {
        return result;
    }

    public void setResult(OrderResult result) {
        this.result = result;
    }

}
