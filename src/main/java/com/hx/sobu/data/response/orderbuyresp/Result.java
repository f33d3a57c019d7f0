/*
 * Gson holder for a list of Datum entries plus per-status counts returned alongside it. The data
 * list starts as an empty ArrayList, and Gson creates Result through its implicit no-arg
 * constructor, so a response without a data key still yields an empty list; an explicit JSON null
 * replaces it with null. total and the count fields stay 0 when absent.
 */
package com.hx.sobu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @Expose
    @SerializedName("wait_pay_count")
    private int waitPayCount;
    @Expose
    @SerializedName("success_count")
    private int successCount;
    @Expose
    @SerializedName("closed_count")
    private int closedCount;
    @Expose
    @SerializedName("data")
    private List<Datum> data = new ArrayList<>();
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("buyer_unnormal_count")
    private int buyer_unnormal_count;
    @Expose
    @SerializedName("order_count")
    private int order_count;
    @Expose
    @SerializedName("wait_take_count")
    private int wait_take_count;

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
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

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setWait_take_count(int wait_take_count) {
        this.wait_take_count = wait_take_count;
    }

    public void setBuyer_unnormal_count(int buyer_unnormal_count) {
        this.buyer_unnormal_count = buyer_unnormal_count;
    }

    public void setWill_score(int will_score) {
        this.will_score = will_score;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getWait_take_count() {
        return wait_take_count;
    }

    public int getBuyer_unnormal_count() {
        return buyer_unnormal_count;
    }

    public int getWill_score() {
        return will_score;
    }

    /**
     * will_score is declared after its accessors; Java field order has no effect on Gson mapping
     * or on access, so it behaves like the fields above.
     */
    @Expose
    @SerializedName("will_score")
    private int will_score;

    public List<Datum> getData() {
        return data;
    }

    /**
     * setData replaces the list reference, so passing null makes getData return null and callers
     * iterating it would fail.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * total is a separate server count, not derived from the size of data.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
