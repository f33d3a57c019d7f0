/*
 * Describes one tiered selling rule, parsed by Gson from an element of the productRule array that
 * Data holds. Every field has an initializer, and Gson creates instances through the implicit
 * no-argument constructor. So any key absent from the element leaves an empty string or zero
 * instead of null, and only an explicit JSON null gives null. Values are stored as received, with
 * no checks across fields.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailRule implements Serializable {
    /**
     * 规则名称
     */
    @SerializedName("rule_name")
    @Expose
    private String ruleName = "";

    @SerializedName("rule_type")
    @Expose
    private int ruleType = 0;

    public int getIs_bought() {
        return is_bought;
    }

    public void setIs_bought(int is_bought) {
        this.is_bought = is_bought;
    }

    @SerializedName("is_bought")
    @Expose
    private int is_bought = 0;

    /**
     * 库存
     */
    @SerializedName("stock")
    @Expose
    private int stock = 0;

    /**
     * 销售价格
     */
    @SerializedName("price")
    @Expose
    private Double price = 0.0;

    /**
     * 规格单位 0 米 1 米 2 米 3 米 4 米 5 匹 6 支 7 箱 8 包 9 厘
     */
    @SerializedName("unit")
    @Expose
    private String unit = "";

    /**
     * 最小起订量
     */
    @SerializedName("moq")
    @Expose
    private String moq = "";

    /**
     * 折扣：0 不打折，非0 打 discount 折
     */
    @SerializedName("discount")
    @Expose
    private Double discount = 0.0;


    /**
     * limitNum, shipType and shipment have no documented meaning here. shipment defaults to the
     * text "0" rather than an empty string, so an absent key reads as "0".
     */
    @SerializedName("limit_num")
    @Expose
    private int limitNum = 0;

    @SerializedName("ship_type")
    @Expose
    private int shipType = 0;

    @SerializedName("shipment")
    @Expose
    private String shipment = "0";
    /**
     * 库存单位
     */
    @SerializedName("stock_unit")
    @Expose
    private String stock_unit = "";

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

    /**
     * price and discount are boxed Doubles: 0.0 when absent but null if the element sends null,
     * and unboxing that null into a double throws NullPointerException.
     */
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


    /**
     * moq is text while stock and limitNum are ints, so comparing an order quantity with it needs
     * parsing first.
     */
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
