/*
 * Gson holder for a coupon that cannot be applied. It has the same thirteen keys and types as
 * Available plus an unavailable_reason list. The two classes share no supertype, so code that
 * handles both must read each one separately, and a new key has to be added to both. The boxed
 * numbers stay null when their key is absent instead of defaulting to zero.
 */
package com.hx.sobu.data.response.ordercouponresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Unavailable {

    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    /**
     * Because this field is a Float, a non-numeric string under this key fails the whole parse,
     * while discount_amount below is accepted as plain text.
     */
    @SerializedName("usage_limit")
    @Expose
    private Float usageLimit;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("cross_shop")
    @Expose
    private Integer crossShop;
    @SerializedName("event_relation")
    @Expose
    private Integer eventRelation;
    @SerializedName("start_time")
    @Expose
    private Integer startTime;
    @SerializedName("end_time")
    @Expose
    private Integer endTime;
    @SerializedName("discount_type")
    @Expose
    private Integer discountType;
    @SerializedName("use_status")
    @Expose
    private Integer useStatus;
    @SerializedName("usage")
    @Expose
    private String usage;
    @SerializedName("usage_rules")
    @Expose
    private String usageRules;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    /**
     * Starts as null, and a missing key keeps it null. The declared element type is Object, so
     * Gson decides each element's type and numeric ids arrive as Double, not Integer.
     */
    @SerializedName("event_id")
    @Expose
    private List<Object> eventId = null;
    /**
     * Integer codes for why the coupon cannot be used; nothing here defines what each code means.
     * Like event_id, this stays null when the key is absent, so check for null before looping.
     */
    @SerializedName("unavailable_reason")
    @Expose
    private List<Integer> unavailableReason = null;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Float getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(Float usageLimit) {
        this.usageLimit = usageLimit;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getCrossShop() {
        return crossShop;
    }

    public void setCrossShop(Integer crossShop) {
        this.crossShop = crossShop;
    }

    public Integer getEventRelation() {
        return eventRelation;
    }

    public void setEventRelation(Integer eventRelation) {
        this.eventRelation = eventRelation;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Integer discountType) {
        this.discountType = discountType;
    }

    public Integer getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUsageRules() {
        return usageRules;
    }

    public void setUsageRules(String usageRules) {
        this.usageRules = usageRules;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public List<Object> getEventId() {
        return eventId;
    }

    public void setEventId(List<Object> eventId) {
        this.eventId = eventId;
    }

    public List<Integer> getUnavailableReason() {
        return unavailableReason;
    }

    public void setUnavailableReason(List<Integer> unavailableReason) {
        this.unavailableReason = unavailableReason;
    }

}
