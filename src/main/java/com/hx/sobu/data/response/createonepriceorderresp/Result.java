/*
 * Holds the single order number a Gson-parsed response carries under the JSON key order_num; a
 * missing key leaves it null.
 */
package com.hx.sobu.data.response.createonepriceorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("order_num")
    private String order_num;

    public String getOrder_num() {
        return order_num;
    }
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
