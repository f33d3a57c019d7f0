/*
 * Describes one coupon entry as Gson reads it: ids, usage text and rules, limit and range,
 * discount amount and type, validity times, status and related event ids. Every scalar is a boxed
 * type, so any of them may be null when the JSON omits it, and callers must check before unboxing.
 * The accessors only pass values through.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Available {
    /**
     * Integer rather than int, so assigning a missing coupon_id to an int variable throws
     * NullPointerException.
     */
    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    @SerializedName("coupon_type_id")
    @Expose
    private Integer couponTypeId;
    /**
     * Starts as null, so an absent "usage_ids" key leaves null rather than an empty list, and
     * callers that iterate it need a null check.
     */
    @SerializedName("usage_ids")
    @Expose
    private List<Integer> usageIds = null;
    @SerializedName("usage")
    @Expose
    private String usage;
    /**
     * This is a Float while discount_amount is a String, so the limit and the discount come back
     * in different forms and must be converted before they are compared.
     */
    @SerializedName("usage_limit")
    @Expose
    private Float usageLimit;
    @SerializedName("usage_range")
    @Expose
    private String usageRange;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("cross_shop")
    @Expose
    private Integer crossShop;
    @SerializedName("usage_rules")
    @Expose
    private String usageRules;
    @SerializedName("event_relation")
    @Expose
    private Integer eventRelation;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    /**
     * Integer fields top out at 2147483647, so the JSON start and end numbers must fit that range
     * or Gson fails to parse them. Comparing the two also unboxes both values and fails on null.
     */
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
    /**
     * Elements are typed Object, so with Gson's default settings numbers become Double and strings
     * become String. Code that reads the ids must convert each element.
     */
    @SerializedName("event_id")
    @Expose
    private List<Object> eventId = null;

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getCouponTypeId() {
        return couponTypeId;
    }

    public void setCouponTypeId(Integer couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public Float getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(Float usageLimit) {
        this.usageLimit = usageLimit;
    }

    public String getUsageRange() {
        return usageRange;
    }

    public void setUsageRange(String usageRange) {
        this.usageRange = usageRange;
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

    public List<Integer> getUsageIds() {
        return usageIds;
    }

    public void setUsageIds(List<Integer> usageIds) {
        this.usageIds = usageIds;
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

}
