/*
 * One unrated order from the JSON: its order number, shop_id and an order_detail list of
 * OrderDetail items. Fields absent from the JSON stay null, or 0 for shopId.
 */
package com.hx.sobu.data.response.unratedlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList {

    @SerializedName("order_detail")
    @Expose
    private List<OrderDetail> orderDetail;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("shop_id")
    @Expose
    private int shopId;

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getShopId() {
        return shopId;
    }
}
