/*
 * Holds the url and img strings of rece_info. Lombok @Getter adds getters but no setters, so
 * writes go to the public fields directly.
 */
package com.hx.sobu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

import lombok.Getter;

@Getter
public class ReceiveCouponInfo extends BaseEntity {
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("img")
    @Expose
    public String img;

}
