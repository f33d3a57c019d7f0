package com.hx.sobu.data.response.couponavalible;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

// fully qualified: the package has its own class named Data
@lombok.Data
@NoArgsConstructor
@EqualsAndHashCode
public class BestCoupon {

    /**
     * These boxed Doubles stay null when absent, and unboxing them then throws.
     */
    public Double coupon_rule_price;
    public Double total_price;

    public int coupon_id;

}
