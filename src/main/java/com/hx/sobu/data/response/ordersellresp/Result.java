/*
 * Parsed result of an order listing: a set of per-state order counters plus the entries in data.
 * Gson fills every field straight from the response, and the accessors only pass values through,
 * so no counter is computed from data and the counters need not match its size.
 */
package com.hx.sobu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {
    @SerializedName("success_count")
    @Expose
    private int successCount;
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
    @SerializedName("wait_check_count")
    @Expose
    private int waitCheckCount;

    /**
     * All counters are primitive ints, so a missing key reads as 0, the same as a real zero count.
     */
    @SerializedName("closed_count")
    @Expose
    private int closedCount;
    /**
     * Empty by default, so an absent "data" key gives an empty list to iterate rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public int getWaitCheckCount() {
        return waitCheckCount;
    }

    public void setWaitCheckCount(int waitCheckCount) {
        this.waitCheckCount = waitCheckCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getClosedCount() {
        return closedCount;
    }

    public void setClosedCount(int closedCount) {
        this.closedCount = closedCount;
    }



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
