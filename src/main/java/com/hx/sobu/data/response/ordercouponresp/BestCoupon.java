/*
 * Gson holder that pairs a coupon id with a price kept as text, both read from snake_case keys.
 * The id is boxed, so a missing key leaves null rather than 0.
 */
package com.hx.sobu.data.response.ordercouponresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestCoupon {

    @SerializedName("coupon_rule_price")
    @Expose
    private String couponRulePrice;
    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;

    public String getCouponRulePrice() {
        return couponRulePrice;
    }

    public void setCouponRulePrice(String couponRulePrice) {
        this.couponRulePrice = couponRulePrice;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

}
