/*
 * Carries one order number from the JSON key order_num; the field is public, so it can be read
 * directly or through the accessors.
 */
package com.hx.sobu.data.response.createsincerityorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("order_num")
    public String order_num;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
