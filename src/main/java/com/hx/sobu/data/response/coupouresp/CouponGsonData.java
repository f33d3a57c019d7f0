/*
 * Describes one coupon from the server: Gson fills each field from the JSON key named in its
 * @SerializedName, Lombok @Data adds accessors, equals, hashCode and toString, and Serializable
 * lets a whole instance go through Java serialization.
 */
package com.hx.sobu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CouponGsonData implements Serializable {
    @SerializedName("coupon_id")
    @Expose
    public int coupon_id;//优惠券id
    @SerializedName("discount_amount")
    @Expose
    public String discount_amount;  // 优惠券金额
    @SerializedName("cross_shop")
    @Expose
    public int cross_shop;
    @SerializedName("usage_status")
    @Expose
    public int usage_status;
    /**
     * Kept as int, so a JSON number outside the int range makes Gson's parse fail.
     */
    @SerializedName("start_time")
    @Expose
    public int start_time;
    @SerializedName("end_time")
    @Expose
    public int end_time;
    @SerializedName("discount_type")
    @Expose
    public int discount_type;
    @SerializedName("use_status")
    @Expose
    public int use_status;
    @SerializedName("usage")
    @Expose
    public String usage;
    @SerializedName("usage_rules")
    @Expose
    public String usage_rules;// 使用说明
    @SerializedName("coupon_type")
    @Expose
    public String coupon_type;
    @SerializedName("coupon_type_id")
    @Expose
    public int coupon_type_id;
    /**
     * Stays null, not empty, when the key is absent, so readers must null-check it.
     */
    @SerializedName("event_id")
    @Expose
    public List<Integer> event_id = null;
    @SerializedName("usage_limit")
    @Expose
    public float usage_limit;
    @SerializedName("event_relation")
    @Expose
    public int event_relation;
    @SerializedName("unavailable_reason")
    @Expose
    public List<Integer> unavailable_reason;
    public boolean isAvailible;//本地自加参数：是否可用
    public boolean isDefautSelected;//本地自加参数：是否默认选中
    @SerializedName("url")
    @Expose
    public String url;
}
