/*
 * An integer status with a message string, read from the keys status and msg; when absent, status
 * is 0 and msg is null.
 */
package com.hx.sobu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsAllowTakeInfo {

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("status")
    @Expose
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
