/*
 * Holds a cash-status response with three int flags and the balance; balance stays a String as
 * received, so any arithmetic needs the caller to parse it first.
 */
package com.hx.sobu.data.response.getcashstatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Each int flag defaults to 0 when its key is missing, which callers cannot distinguish from a
     * 0 sent by the server.
     */
    @SerializedName("is_allow_public_transfer")
    @Expose
    private int isAllowPublicTransfer;
    @SerializedName("is_cash")
    @Expose
    private int isCash;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("is_child")
    @Expose
    private int is_child;

    public int getIsAllowPublicTransfer() {
        return isAllowPublicTransfer;
    }

    public void setIsAllowPublicTransfer(int isAllowPublicTransfer) {
        this.isAllowPublicTransfer = isAllowPublicTransfer;
    }

    public int getIsCash() {
        return isCash;
    }

    public void setIsCash(int isCash) {
        this.isCash = isCash;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getIs_child() {
        return is_child;
    }

    public void setIs_child(int is_child) {
        this.is_child = is_child;
    }
}
