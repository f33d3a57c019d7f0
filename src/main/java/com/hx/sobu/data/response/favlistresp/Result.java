/*
 * Favourite list page; total is a string read from its own key, not the size of data, and is null
 * when missing.
 */
package com.hx.sobu.data.response.favlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("total")
    @Expose
    private String total;

    public List<Datum> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }
}
