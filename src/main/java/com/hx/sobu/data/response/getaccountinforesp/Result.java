/*
 * Gson model for an account-info result, holding a list of Datum, an int w_status, a nested Alipay
 * object and an int cash_type.
 */
package com.hx.sobu.data.response.getaccountinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts as an empty list, so an absent data key gives an empty list rather than null; an
     * explicit null in the JSON still sets it to null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();
    @SerializedName("w_status")
    @Expose
    private int wStatus;

    @SerializedName("alipay")
    @Expose
    private Alipay alipay;

    @SerializedName("cash_type")
    @Expose
    private int cash_type;

    /**
     * getwStatus/setwStatus and getWStatus/setWStatus both read and write the same field.
     */
    public int getwStatus() {
        return wStatus;
    }

    public void setwStatus(int wStatus) {
        this.wStatus = wStatus;
    }

    public Alipay getAlipay() {
        return alipay;
    }

    public void setAlipay(Alipay alipay) {
        this.alipay = alipay;
    }

    public int getCash_type() {
        return cash_type;
    }

    public void setCash_type(int cash_type) {
        this.cash_type = cash_type;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getWStatus() {
        return wStatus;
    }

    public void setWStatus(int wStatus) {
        this.wStatus = wStatus;
    }

}
