/*
 * Gson-mapped payment result whose orderInfo arrives as one string, next to a passwd_err integer
 * that reads 0 when its key is absent.
 */
package com.hx.sobu.data.response.payfromalipayresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A String here, whereas payforwechatresp.Result keeps orderInfo as a JsonObject, so the two
     * types cannot stand in for each other.
     */
    @SerializedName("orderInfo")
    @Expose
    private String orderInfo;
    @SerializedName("passwd_err")
    @Expose
    private int passwdErr;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getPasswdErr() {
        return passwdErr;
    }

    public void setPasswdErr(int passwdErr) {
        this.passwdErr = passwdErr;
    }

}
