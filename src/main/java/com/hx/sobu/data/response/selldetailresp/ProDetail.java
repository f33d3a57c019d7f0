/*
 * Holds one entry of the proDetail list kept by Data in this package; Gson fills each field from
 * its @SerializedName key, and the getters and setters pass values through unchanged.
 */
package com.hx.sobu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProDetail {
    /**
     * Fields without an initializer keep Java defaults when their key is absent: 0 for the ints
     * and null for the Strings.
     */
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("op_id")
    @Expose
    private int opId;
    @SerializedName("pro_id")
    @Expose
    private int proId;
    @SerializedName("pro_type")
    @Expose
    private int proType;
    /**
     * amount is an int; Gson rejects a fractional value such as 2.5 or one too large for int
     * rather than rounding it.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("order_sub_num")
    @Expose
    private String orderSubNum;
    /**
     * Of the String fields, only sellerMessage starts as the empty string, so it is not null when
     * its key is missing.
     */
    @SerializedName("seller_message")
    @Expose
    private String sellerMessage = "";
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    /**
     * price and proPrice are separate Strings from separate keys; neither is derived from the
     * other or from amount here.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    @SerializedName("pro_price")
    @Expose
    private String proPrice;
    /**
     * Starts empty, so a missing imgList key yields an empty list; getImgList returns this live
     * list, so callers' edits stay on this object.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("refund")
    @Expose
    private int refund;
    @SerializedName("complaint")
    @Expose
    private int complaint;
    /**
     * commissionRatio is kept as a String; turning it into a number is left to callers.
     */
    @SerializedName("commission_ratio")
    @Expose
    private String commissionRatio;

    public String getSecStatusName() {
        return secStatusName;
    }

    public void setSecStatusName(String secStatusName) {
        this.secStatusName = secStatusName;
    }

    /**
     * secStatusName is not kept in step with secStatus; setting one leaves the other unchanged.
     */
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
    }

    public String getSellerMessage() {
        return sellerMessage;
    }

    public void setSellerMessage(String sellerMessage) {
        this.sellerMessage = sellerMessage;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    /**
     * Replaces the list; a null argument makes getImgList return null.
     */
    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }
}
