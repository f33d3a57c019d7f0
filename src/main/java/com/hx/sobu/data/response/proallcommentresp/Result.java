/*
 * Gson model for a page of comments: the Datum list, a count, an order count and a nested ProScore
 * object, all read-only.
 */
package com.hx.sobu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * count is an int, while order_count below is a String, so comparing the two needs a
     * conversion first.
     */
    @SerializedName("count")
    @Expose
    private int count;

    /**
     * Null, not empty, when the "data" key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("order_count")
    @Expose
    private String orderCount;

    @SerializedName("pro_score")
    @Expose
    private ProScore proScore;

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public ProScore getProScore() {
        return proScore;
    }
}
