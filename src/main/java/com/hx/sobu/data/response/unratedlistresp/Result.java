/*
 * Wraps the order_list array; getOrderList returns null, not an empty list, when the key is
 * missing.
 */
package com.hx.sobu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("order_list")
    @Expose
    private List<OrderList> orderList;

    public List<OrderList> getOrderList() {
        return orderList;
    }
}
