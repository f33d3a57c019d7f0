/*
 * Read-only row with cover, discount, name and units, plus integer order_type, pro_id and
 * pro_type, using the same JSON keys DetailProduct reads for those fields.
 */
package com.hx.sobu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike DetailProduct, it has no amount, price, stock or selection fields, no setters, and does
 * not implement Serializable.
 */
public class Invalid {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("units")
    @Expose
    private String units;

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getProId() {
        return proId;
    }

    public int getProType() {
        return proType;
    }

    public String getUnits() {
        return units;
    }
}
