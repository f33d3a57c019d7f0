/*
 * Top-level body of the order-product response: per-shop Datum blocks, rule flags and a rule list,
 * order totals, a coupon list and order-wide shipping fields. Several values that Datum holds as
 * numbers or strings arrive here in the other form; for example, totals are strings here and
 * shipment is a Double. The data, rule_list and ship_type_list lists start empty, while couponList
 * starts null.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    @SerializedName("rule_type")
    @Expose
    private String ruleType;

    /**
     * The element type is RuleList from the orderruleresp package, not the RuleList class in this
     * package, so the fully qualified name must stay.
     */
    @SerializedName("rule_list")
    @Expose
    private List<com.hx.sobu.data.response.orderruleresp.RuleList> ruleList = new ArrayList<>();

    @SerializedName("secret_code")
    @Expose
    private String secretCode;

    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice;

    /**
     * Has a getter but no setter, and hasRule separately reports whether a rule applies. A missing
     * "rule_id" reads as 0.
     */
    @SerializedName("rule_id")
    @Expose
    private int ruleId;
    @SerializedName("total_minus")
    @Expose
    private String totalMinus;
    /**
     * Public, with a getter and no setter. It is null when the response has no "coupon_list", so
     * callers must check it before reaching bestCoupon or the lists.
     */
    @SerializedName("coupon_list")
    @Expose
    public CouponList couponList;

    @SerializedName("shop_ship_type")
    @Expose
    private int shopShipType;

    /**
     * A Double here but a String in Datum for the same JSON key. A missing value leaves null.
     */
    @SerializedName("shipment")
    @Expose
    private Double shipMent;

    @SerializedName("freight_desc")
    @Expose
    private String freightDesc;

    @SerializedName("custom_freight")
    @Expose
    private String customFreight;

    public int getShopShipType() {
        return shopShipType;
    }

    public void setShopShipType(int shopShipType) {
        this.shopShipType = shopShipType;
    }

    public Double getShipMent() {
        return shipMent;
    }

    public void setShipMent(Double shipMent) {
        this.shipMent = shipMent;
    }

    public String getFreightDesc() {
        return freightDesc;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
    }

    public String getCustomFreight() {
        return customFreight;
    }

    public void setCustomFreight(String customFreight) {
        this.customFreight = customFreight;
    }

    /**
     * Declared after the accessors above it, but field order does not matter to Gson. It starts
     * empty and is replaced by whatever list the response holds.
     */
    @SerializedName("ship_type_list")
    @Expose
    private List<Integer> shipTypeList = new ArrayList<>();

    public List<Integer> getShipTypeList() {
        return shipTypeList;
    }

    public void setShipTypeList(List<Integer> shipTypeList) {
        this.shipTypeList = shipTypeList;
    }

    public int getRuleId() {
        return ruleId;
    }

    public CouponList getCouponList() {
        return couponList;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
    }

    public String getTotalMinus() {
        return totalMinus;
    }

    public void setTotalMinus(String totalMinus) {
        this.totalMinus = totalMinus;
    }

    public List<com.hx.sobu.data.response.orderruleresp.RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<com.hx.sobu.data.response.orderruleresp.RuleList> ruleList) {
        this.ruleList = ruleList;
    }
}
