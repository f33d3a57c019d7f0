/*
 * Holds the result of submitting a cart order: the order number and the total order price.
 */
package com.hx.sobu.data.response.sumitcartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    /**
     * Kept as the text the server sent, so any arithmetic on the price must parse it first, and
     * parsing can fail on a malformed value.
     */
    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

}
