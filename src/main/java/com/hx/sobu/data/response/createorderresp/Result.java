/*
 * Receives an order-creation result through Gson: the order number, the total price and the time
 * the order was added, each bound to its snake-case JSON key.
 */
package com.hx.sobu.data.response.createorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("order_num")
    private String order_num;
    @Expose
    @SerializedName("total_order_price")
    private Double totalOrderPrice;
    /**
     * Primitive long, so a missing add_time reads as 0 rather than null.
     */
    @Expose
    @SerializedName("add_time")
    private long addTime;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public Double getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(Double totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
