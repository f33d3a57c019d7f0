/*
 * Gson holder for a list of Datum entries plus four integer counters, each read from a camelCase
 * JSON key.
 */
package com.hx.sobu.data.response.orderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderResult{

    /**
     * All four counters are primitive ints, so any counter the JSON leaves out reads as 0 rather
     * than null.
     */
    @SerializedName("total")
    @Expose
    private int total;
    @SerializedName("waitCount")
    @Expose
    private int waitCount;
    @SerializedName("refundCount")
    @Expose
    private int refundCount;
    @SerializedName("waitPay")
    @Expose
    private int waitPay;
    /**
     * Starts as an empty list, and Gson keeps it when the key is absent, so callers can iterate
     * without a null check. It becomes null only if the JSON sends an explicit null or setData is
     * given null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(int waitPay) {
        this.waitPay = waitPay;
    }
}
