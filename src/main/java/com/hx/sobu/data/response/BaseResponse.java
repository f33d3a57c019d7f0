/*
 * Common reply envelope that Gson fills from the status, msg and sec keys; Lombok's @Data
 * generates its accessors.
 */
package com.hx.sobu.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BaseResponse {

    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("sec")
    public String sec;
}
