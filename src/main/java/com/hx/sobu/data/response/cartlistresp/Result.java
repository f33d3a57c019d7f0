/*
 * Gson model of a cart listing. It holds Datum entries under data and Invalid entries under
 * invalid, product and shop counts, an order number, and a total price kept as a string. Both
 * lists start empty, so keys the response leaves out give empty lists, and the counts default to
 * 0. Callers must parse the price text before doing any arithmetic with it.
 */
package com.hx.sobu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    @SerializedName("invalid")
    @Expose
    private List<Invalid> invalid = new ArrayList<>();
    @SerializedName("pro_count")
    @Expose
    private int proCount;
    @SerializedName("shop_count")
    @Expose
    private int shopCount;
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("total_order_price")
    @Expose
    private String TotalOrderPrice;

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Invalid> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<Invalid> invalid) {
        this.invalid = invalid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTotalOrderPrice() {
        return TotalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        // The field is spelled TotalOrderPrice with a capital letter, which differs from the
        // parameter name, so the assignment needs no this qualifier.
        TotalOrderPrice = totalOrderPrice;
    }

}
