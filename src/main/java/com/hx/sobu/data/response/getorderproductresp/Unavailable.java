/*
 * Holds one coupon entry from an order-product response, as Gson maps it from JSON. Each field's
 * @SerializedName gives the snake_case key it is read from and written to, and hand-written
 * getters and setters expose the values. Every field has a boxed or reference type, so a key
 * missing from the JSON leaves its field null, and callers must check before unboxing.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no Lombok and no override of equals or hashCode, so two instances compare by identity
 * even when every field matches.
 */
public class Unavailable {

    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    @SerializedName("usage")
    @Expose
    private String usage;
    @SerializedName("usage_rules")
    @Expose
    private String usageRules;
    @SerializedName("coupon_type")
    @Expose
    private String couponType;
    @SerializedName("coupon_type_id")
    @Expose
    private Integer couponTypeId;
    /**
     * Gson parses the JSON number into a float, so values with more than about seven significant
     * digits lose precision.
     */
    @SerializedName("usage_limit")
    @Expose
    private Float usageLimit;
    @SerializedName("usage_range")
    @Expose
    private String usageRange;
    /**
     * Gson fills this from either a JSON string or a JSON number and keeps the text as written, so
     * callers must parse it before doing arithmetic.
     */
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("cross_shop")
    @Expose
    private Integer crossShop;
    @SerializedName("event_relation")
    @Expose
    private Integer eventRelation;
    /**
     * The element type is Object, so Gson builds plain values: JSON numbers become Double, objects
     * become maps, and strings stay String.
     */
    @SerializedName("event_id")
    @Expose
    private List<Object> eventId = null;
    /**
     * Integer holds only 32-bit values, and Gson throws if the JSON number is out of that range or
     * has a fractional part.
     */
    @SerializedName("end_time")
    @Expose
    private Integer endTime;
    @SerializedName("start_time")
    @Expose
    private Integer startTime;
    @SerializedName("use_status")
    @Expose
    private Integer useStatus;
    @SerializedName("discount_type")
    @Expose
    private Integer discountType;
    /**
     * Starts as null, so a response without this key leaves the getter returning null rather than
     * an empty list.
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

    /**
     * Returns the stored list itself, so changes made through the result also change this object.
     */
    public List<Object> getEventId() {
        return eventId;
    }

    public void setEventId(List<Object> eventId) {
        this.eventId = eventId;
    }

    public List<Integer> getUnavailableReason() {
        return unavailableReason;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show up here.
     */
    public void setUnavailableReason(List<Integer> unavailableReason) {
        this.unavailableReason = unavailableReason;
    }

}
