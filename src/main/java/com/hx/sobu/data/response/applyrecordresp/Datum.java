/*
 * Holds one record Gson decodes: an order number, a price kept as text, an apply time and a nested
 * Detail object.
 */
package com.hx.sobu.data.response.applyrecordresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("order_num")
    @Expose
    private String orderNum;
    /**
     * Stored under the JSON key apply_time but read and written through getDateTime and
     * setDateTime.
     */
    @SerializedName("apply_time")
    @Expose
    private int apply_time;
    @SerializedName("price")
    @Expose
    private String price;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getDateTime() {
        return apply_time;
    }

    public void setDateTime(int dateTime) {
        this.apply_time = dateTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * There is only a getter; Detail declares no fields, so the object's contents are dropped.
     */
    @SerializedName("detail")
    @Expose
    private Detail detail;



}
