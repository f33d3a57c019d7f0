/*
 * Wraps the "data" array of Datum items with a "total" count; data stays null when its key is
 * absent, while total defaults to 0.
 */
package com.hx.sobu.data.response.getuserpurchasemore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("total")
    @Expose
    private int total;

    public List<Datum> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
