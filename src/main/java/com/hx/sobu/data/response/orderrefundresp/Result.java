/*
 * Gson holder that pairs an order number with a refund id. refund_id is a primitive int, so a
 * missing key reads as 0 and cannot be told apart from a real 0.
 */
package com.hx.sobu.data.response.orderrefundresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("refund_id")
    @Expose
    private int refundId;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

}
