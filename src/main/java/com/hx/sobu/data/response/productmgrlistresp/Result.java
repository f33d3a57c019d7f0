/*
 * Gson model for a page of managed products: the Datum list plus int refresh count and total.
 */
package com.hx.sobu.data.response.productmgrlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Null, not empty, when "data" is missing. The list size and total are parsed separately, so
     * they need not agree.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("refresh_count")
    @Expose
    private int refreshCount;

    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public int getTotal() {
        return total;
    }
}
