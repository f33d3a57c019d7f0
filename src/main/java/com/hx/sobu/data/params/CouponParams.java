/*
 * Coupon list query defaults: type 1, first page, fifteen items per page.
 */
package com.hx.sobu.data.params;

import lombok.Data;

@Data
public class CouponParams {
    public int type = 1;
    public int page = 1;
    public int psize = 15;
}
