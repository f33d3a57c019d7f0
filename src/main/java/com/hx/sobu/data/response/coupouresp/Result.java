/*
 * Body of a coupon reply: the coupon list, a total and the rece_info block, each filled from its
 * named key.
 */
package com.hx.sobu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Result {
    @SerializedName("data")
    @Expose
    public List<CouponGsonData> data = null;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("rece_info")
    @Expose
    public ReceiveCouponInfo rece_info;

}
