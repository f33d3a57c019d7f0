/*
 * Plain Lombok @Data holder of coupon lookup values, whose equals compares all fields.
 */
package com.hx.sobu.data.params;

import lombok.Data;

@Data
public class CouponAvalibleParams {
    public int coupon_type,seller_id,f_id,amount;
    public double price;

    public int coupon_id,order_type,rule_id,province_id;
}
