/*
 * Carries a coupon id plus paging; page starts at 0 unless set, and pageSize at 20.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

//领取优惠券
public class CouponToParam extends BaseRequest {
    public int coupon_id;
    public int page;
    public int pageSize = 20;
}
