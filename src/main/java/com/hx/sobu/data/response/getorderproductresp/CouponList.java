/*
 * Groups the coupons for an order: one best-coupon record plus lists of available and unavailable
 * coupons. The lists hold CouponGsonData from another package, not the Available type beside this
 * class.
 */
package com.hx.sobu.data.response.getorderproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;

import java.util.List;

public class CouponList {

    @SerializedName("best_coupon")
    @Expose
    private BestCoupon bestCoupon;
    /**
     * Both lists start as null, so a response without one of these keys yields null rather than an
     * empty list.
     */
    @SerializedName("available")
    @Expose
    private List<CouponGsonData> available = null;
    @SerializedName("unavailable")
    @Expose
    private List<CouponGsonData> unavailable = null;

    public BestCoupon getBestCoupon() {
        return bestCoupon;
    }

    public void setBestCoupon(BestCoupon bestCoupon) {
        this.bestCoupon = bestCoupon;
    }

    public List<CouponGsonData> getAvailable() {
        return available;
    }

    public void setAvailable(List<CouponGsonData> available) {
        this.available = available;
    }

    public List<CouponGsonData> getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(List<CouponGsonData> unavailable) {
        this.unavailable = unavailable;
    }

}
