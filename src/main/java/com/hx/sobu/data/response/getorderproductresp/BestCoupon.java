/*
 * Names the best coupon by id together with its rule price as a Double. Both values are boxed, so
 * either may be null when the response leaves it out.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BestCoupon {
    @SerializedName("coupon_id")
    @Expose
    private Integer couponId;
    @SerializedName("coupon_rule_price")
    @Expose
    private Double couponRulePrice;

    public Double getCouponRulePrice() {
        return couponRulePrice;
    }

    public void setCouponRulePrice(Double couponRulePrice) {
        this.couponRulePrice = couponRulePrice;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }
}
