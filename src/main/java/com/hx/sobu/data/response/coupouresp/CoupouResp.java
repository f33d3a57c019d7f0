/*
 * Top-level coupon reply: it keeps BaseResponse's inherited fields and parses the JSON result
 * object into Result.
 */
package com.hx.sobu.data.response.coupouresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.BaseResponse;

import lombok.Data;

@Data
public class CoupouResp extends BaseResponse{
    @SerializedName("result")
    @Expose
    public Result result;
}
