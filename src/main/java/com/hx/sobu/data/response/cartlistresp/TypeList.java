/*
 * One alternative set of pricing values, read-only once parsed: discount, limit_num, moq,
 * order_type, price, stock and units.
 */
package com.hx.sobu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that it can sit inside the typeList of a serialized DetailProduct. Its seven
 * fields match DetailProduct's setters one to one, with the same types.
 */
public class TypeList implements Serializable {

    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("limit_num")
    @Expose
    private String limitNum;

    @SerializedName("moq")
    @Expose
    private int moq;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("stock")
    @Expose
    private int stock;

    @SerializedName("units")
    @Expose
    private String units;

    public String getDiscount() {
        return discount;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public int getMoq() {
        return moq;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getUnits() {
        return units;
    }
}
