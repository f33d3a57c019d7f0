/*
 * Holds one pricing rule from the detail response's rule object: name and type, stock and its
 * unit, price, moq, discount, limit and shipping fields, all bound by Gson to snake-case keys. No
 * field has an initializer, so a missing key leaves a String or boxed Double null and an int at 0.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceRule {
    @Expose
    @SerializedName("rule_name")
    private String ruleName;
    @Expose
    @SerializedName("rule_type")
    private int ruleType;
    @Expose
    @SerializedName("stock")
    private int stock;
    /**
     * price and discount are boxed Doubles, so callers that unbox them to double get a
     * NullPointerException when the key was absent.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("unit")
    private String unit;
    /**
     * moq is a String rather than a number, so Gson keeps whatever text the server sends, and any
     * arithmetic needs an explicit parse.
     */
    @Expose
    @SerializedName("moq")
    private String moq;
    @Expose
    @SerializedName("discount")
    private Double discount;
    @Expose
    @SerializedName("limit_num")
    private int limitNum;
    @Expose
    @SerializedName("ship_type")
    private int shipType;
    @Expose
    @SerializedName("shipment")
    private String shipment;
    /**
     * Named with an underscore like its JSON key, so the accessors are getStock_unit and
     * setStock_unit; it is kept separate from unit.
     */
    @Expose
    @SerializedName("stock_unit")
    private String stock_unit;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMoq() {
        return moq;
    }

    public void setMoq(String moq) {
        this.moq = moq;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getShipType() {
        return shipType;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public String getShipment() {
        return shipment;
    }

    public void setShipment(String shipment) {
        this.shipment = shipment;
    }

    public String getStock_unit() {
        return stock_unit;
    }

    public void setStock_unit(String stock_unit) {
        this.stock_unit = stock_unit;
    }
}
