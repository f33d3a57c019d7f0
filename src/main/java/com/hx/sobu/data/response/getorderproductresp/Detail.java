/*
 * Gson model for one product line in an order: quantity, cover, name, prices, ids, type codes, a
 * rule id and units.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java serialization; every field is an int or a String,
 * both of which serialize directly.
 */
public class Detail implements Serializable {

    /**
     * amount is an int count that defaults to 0 if absent, and setAmount can change it locally
     * after deserialization.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * discount and price are Strings taken as sent, so totals such as amount times price need
     * parsing first, for example 2 times "3.50".
     */
    @SerializedName("discount")
    @Expose
    private String discount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    /**
     * ruleId is a String even though it is named as an id, so it compares with equals rather than
     * ==.
     */
    @SerializedName("rule_id")
    @Expose
    private String ruleId;

    @SerializedName("units")
    @Expose
    private String units;

    public int getAmount() {
        return amount;
    }

    /**
     * Setters exist for amount, cover, name, orderType and units only. Price, discount, proId,
     * proType and ruleId keep their deserialized values.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }

    public int getProType() {
        return proType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
