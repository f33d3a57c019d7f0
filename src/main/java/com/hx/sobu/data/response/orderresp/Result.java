/*
 * Gson holder that combines a NameCode list, a total kept as text, an order number and a list of
 * ReturnOrderCoupon entries.
 */
package com.hx.sobu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Both lists start empty, so an absent key gives an empty list. Only an explicit JSON null, or
     * a null passed to a setter, leaves them null.
     */
    @SerializedName("data")
    @Expose
    private List<NameCode> data = new ArrayList<NameCode>();

    /**
     * Kept as a String here, while OrderResult reads its own total key as an int.
     */
    @SerializedName("total")
    @Expose
    private String total;

    /**
     * This field is public as well as reachable through accessors, so callers can replace the list
     * without the setter.
     */
    @SerializedName("return_order_coupon")
    @Expose
    public List<ReturnOrderCoupon> returnOrderCoupon = new ArrayList<ReturnOrderCoupon>();

    public List<ReturnOrderCoupon> getReturnOrderCoupon() {
        return returnOrderCoupon;
    }

    public void setReturnOrderCoupon(List<ReturnOrderCoupon> returnOrderCoupon) {
        this.returnOrderCoupon = returnOrderCoupon;
    }

    public List<NameCode> getData() {
        return data;
    }

    public void setData(List<NameCode> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
