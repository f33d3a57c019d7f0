/*
 * Gson and Java-serializable holder for one entry of return_order_coupon. Its public fields can be
 * read directly or through the accessors. Every field is a primitive or a String, so the whole
 * object serializes with no extra work.
 */
package com.hx.sobu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnOrderCoupon implements Serializable {
	@Expose
	@SerializedName("coupon_id")
	public int couponId;

	/**
	 * discountType and discountAmount are primitives, so they read as 0 when their key is missing.
	 */
	@Expose
	@SerializedName("discount_type")
	public int discountType;

	@Expose
	@SerializedName("discount_amount")
	public float discountAmount;

	/**
	 * Kept as a String here, unlike the Float that Available and Unavailable use for the same key,
	 * so numeric comparisons need a parse first.
	 */
	@Expose
	@SerializedName("usage_limit")
	public String usageLimit;

	@Expose
	@SerializedName("usage_name")
	public String usageName;

	@Expose
	@SerializedName("use_valid_time")
	public String useValidTime;

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public int getDiscountType() {
		return discountType;
	}

	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}

	public float getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(float discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getUsageLimit() {
		return usageLimit;
	}

	public void setUsageLimit(String usageLimit) {
		this.usageLimit = usageLimit;
	}

	public String getUsageName() {
		return usageName;
	}

	public void setUsageName(String usageName) {
		this.usageName = usageName;
	}

	public String getUseValidTime() {
		return useValidTime;
	}

	public void setUseValidTime(String useValidTime) {
		this.useValidTime = useValidTime;
	}
}
