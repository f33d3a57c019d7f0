/*
 * Gson maps a reply with msg, status and result keys onto this read-only holder, parsing result
 * into the Result class of the same package, which carries the auth token and status.
 */
package com.hx.sobu.data.response.rpauthstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RPAuthStatusResp {
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
