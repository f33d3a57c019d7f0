/*
 * Gson-mapped payment result holding the passwd_err integer and the orderInfo payload.
 */
package com.hx.sobu.data.response.payforwechatresp;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("passwd_err")
    @Expose
    private int passwdErr;

    /**
     * Kept as a Gson JsonObject tree rather than a typed class, so its keys are read where it is
     * used; payfromalipayresp.Result carries the same key as a String.
     */
    @SerializedName("orderInfo")
    @Expose
    private JsonObject orderInfo;


    public JsonObject getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(JsonObject orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getPasswdErr() {
        return passwdErr;
    }

    public void setPasswdErr(int passwdErr) {
        this.passwdErr = passwdErr;
    }

}
