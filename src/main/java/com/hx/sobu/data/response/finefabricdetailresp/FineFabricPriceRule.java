/*
 * Holds one pricing rule of a fabric detail response as Gson fills it: each @SerializedName binds
 * a snake_case JSON key to a field, and @Expose only matters if the Gson instance is built to
 * exclude fields that lack it. Int fields read as 0 when their key is absent, while price and
 * discount are boxed Double and stay null, so callers must check them before unboxing. Getters and
 * setters only read and write the fields, with no checks.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FineFabricPriceRule {

    @SerializedName("rule_name")
    @Expose
    private String ruleName;

    /**
     * Stored as a raw int with no mapping to named kinds, so an absent rule_type and an explicit 0
     * look the same.
     */
    @SerializedName("rule_type")
    @Expose
    private int ruleType;

    // 库存
    @SerializedName("stock")
    @Expose
    private int stock;

    // 价格
    @SerializedName("price")
    @Expose
    private Double price;

    // 价格单位
    @SerializedName("unit")
    @Expose
    private String unit;

    // 起订量
    @SerializedName("moq")
    @Expose
    private String moq;

    // 优惠价格
    @SerializedName("discount")
    @Expose
    private Double discount;

    /**
     * An int like stock and rule_type, so a missing limit_num reads as 0.
     */
    @SerializedName("limit_num")
    @Expose
    private int limitNum;

    @SerializedName("ship_type")
    @Expose
    private int shipType;

    /**
     * Text, unlike the int ship_type above, and the two keys are read independently.
     */
    @SerializedName("shipment")
    @Expose
    private String shipment;

    // 库存单位
    @SerializedName("stock_unit")
    @Expose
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
