/*
 * Groups the best coupon with available and unavailable CouponGsonData lists. None of the fields
 * has @SerializedName, so under Gson's default naming each public field binds to a key of the same
 * name.
 */
package com.hx.sobu.data.response.couponavalible;

import com.hx.sobu.data.response.coupouresp.CouponGsonData;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// fully qualified: this class is itself named Data
@lombok.Data
@NoArgsConstructor
@EqualsAndHashCode
public class Data {

    public BestCoupon best_coupon;
    public List<CouponGsonData> available = null;
    public List<CouponGsonData> unavailable = null;

}
