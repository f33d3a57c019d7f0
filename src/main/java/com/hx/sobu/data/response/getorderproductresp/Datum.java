/*
 * Models one shop's block in an order-product response: shop identity, product count, price and
 * discount strings, shipping settings and the list of line Detail entries. Totals appear in two
 * types: total_price and minus are strings, while total_minus and total_order_price are Doubles.
 * One field, freightWay, is client-side state with no JSON key. The accessors return the stored
 * references without copying them.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("shop_id")
    @Expose
    private int shopId;
    @SerializedName("shop_name")
    @Expose
    private String shopName;
    @SerializedName("pro_count")
    @Expose
    private int proCount;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("minus")
    @Expose
    private String minus;
    @SerializedName("rule_name")
    @Expose
    private String ruleName;

    @SerializedName("shop_rule_type")
    @Expose
    private String shopRuleType;
    @SerializedName("ship_type")
    @Expose
    private String shipType;
    /**
     * Starts as an empty list, so with Gson's default construction a response that lacks "detail"
     * yields an empty list rather than null.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail = new ArrayList<>();


    @SerializedName("custom_freight")
    @Expose
    private String customFreight;

    /**
     * The JSON key "shipment" maps to a String here but to a Double in the order-level Result, so
     * values cannot be copied between the two without conversion.
     */
    @SerializedName("shipment")
    @Expose
    private String shipMent;
    public String getFreightWay() {
        return freightWay;
    }

    public void setFreightWay(String freightWay) {
        this.freightWay = freightWay;
    }

    /**
     * Has no Gson annotation and starts as an empty string. Because it is private, it changes only
     * through setFreightWay, so it is state the client attaches to the shop block.
     */
    private String freightWay = "";

    @SerializedName("freight_desc")
    @Expose
    private String freightDesc;

    /**
     * Public, unlike the other fields, and has no initializer, so it is null until Gson reads
     * "ship_type_list". Callers can also reach it directly without the getter.
     */
    @SerializedName("ship_type_list")
    @Expose
    public List<Integer> shipTypeList;


    /**
     * Boxed Double, so an absent key leaves null, and unboxing it into a double throws.
     */
    @SerializedName("total_minus")
    @Expose
    private Double totalMinus;

    @SerializedName("total_order_price")
    @Expose
    private Double totalOrderPrice;

    /**
     * Primitive int, so a missing "shop_ship_type" reads as 0.
     */
    @SerializedName("shop_ship_type")
    @Expose
    private int shopShipType;

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    public int getShopShipType() {
        return shopShipType;
    }

    public void setShopShipType(int shopShipType) {
        this.shopShipType = shopShipType;
    }

    public String getShipMent() {
        return shipMent;
    }

    public void setShipMent(String shipMent) {
        this.shipMent = shipMent;
    }

    public String getCustomFreight() {
        return customFreight;
    }

    public void setCustomFreight(String customFreight) {
        this.customFreight = customFreight;
    }

    public List<Integer> getShipTypeList() {
        return shipTypeList;
    }

    public void setShipTypeList(List<Integer> shipTypeList) {
        this.shipTypeList = shipTypeList;
    }


    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getShopRuleType() {
        return shopRuleType;
    }

    public void setShopRuleType(String shopRuleType) {
        this.shopRuleType = shopRuleType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMinus() {
        return minus;
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public Double getTotalMinus() {
        return totalMinus;
    }

    public void setTotalMinus(Double totalMinus) {
        this.totalMinus = totalMinus;
    }

    public Double getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(Double totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

}
